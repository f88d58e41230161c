/*
 * Shows one brand's property groups in an expandable list under a banner header. Picking a
 * property stores it in Settings and restarts the app. The brand arrives either as a JSON argument
 * created by getFragment and read in onCreateView, or later through onBrandSelected. Both paths go
 * through setListAdapter, which replaces any previous header and adapter. setListAdapter depends
 * on mRootView and mInflater, so it can only run after onCreateView. The adapter expands every
 * group as its header is drawn. It sizes each property row from the screen width and an
 * aspect-ratio resource.
 */
package bralaLin.Corporate;

import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldaro.common.GSON;
import com.daldaro.common.Settings;
import com.daldaro.common.logging.Logger;
import com.daldaro.types.digiglass.core.GetBrandListResponse;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import bralaLin.Common.Utils;
import bralaLin.Startup.R;

import java.util.List;

public class PropertyListFragment extends Fragment implements BrandSelectionListener
{
    /**
     * Shared Settings instance; the child click handler writes the chosen property and brand into
     * it.
     */
    private Settings mSettings = Settings.getInstance();
    /**
     * Tracks the header currently attached, so the next brand's header can replace it instead of
     * stacking under it.
     */
    private ImageView mListHeader;

    private View mRootView;
    private LayoutInflater mInflater;

    public static final String  PARAMETER_BRAND = "brand";

    private DisplayImageOptions mMissingGraphicOptions;

    public static PropertyListFragment getFragment(GetBrandListResponse.Brand brand)
    {
        PropertyListFragment fragment = new PropertyListFragment();

        // With a null brand no arguments are set, and onCreateView leaves the list empty until
        // onBrandSelected supplies one.
        if (brand != null)
        {
            Bundle bundle = new Bundle();
            bundle.putString(PARAMETER_BRAND, GSON.getInstance().toJson(brand, GetBrandListResponse.Brand.class));
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    public PropertyListFragment()
    {
        // Placeholder options for property graphics when a URI is empty or the image fails to
        // load.
        mMissingGraphicOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.string.Corporate_PropertySelection_PropertyListHeaderDefaultGraphic)
                .showImageOnFail(R.string.Corporate_PropertySelection_PropertyListHeaderDefaultGraphic)
                .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mInflater = inflater;
        mRootView = inflater.inflate(R.layout.corporate_propertylist, container, false);

        // The list is filled here only when a brand JSON string was supplied through getFragment.
        if (getArguments() != null && getArguments().getString(PARAMETER_BRAND) != null)
        {
            GetBrandListResponse.Brand brand = null;

            try
            {
                // A parse failure is only printed, and brand stays null.
                brand = GSON.getInstance().fromJson(getArguments().getString(PARAMETER_BRAND), GetBrandListResponse.Brand.class);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            setListAdapter(brand);
        }

        return mRootView;
    }

    @Override
    public void onBrandSelected(GetBrandListResponse.Brand brand)
    {
        // A brand selected at runtime rebuilds the list through the same path as the argument
        // brand.
        setListAdapter(brand);
    }

    private void setListAdapter(final GetBrandListResponse.Brand brand)
    {
        final ExpandableListView listView = (ExpandableListView) mRootView.findViewById(R.id.Corporate_PropertySelection_PropertyList);

        // On a second or later brand, the old header is removed and the adapter cleared before the
        // new header is added. This keeps exactly one header in the list, added ahead of the new
        // adapter.
        if (mListHeader != null)
        {
            listView.removeHeaderView(mListHeader);
            listView.setAdapter((ExpandableListAdapter) null);
        }

        mListHeader = (ImageView) mInflater.inflate(R.layout.corporate_brandlist_header, listView, false);

        // A brand with a banner has it loaded asynchronously, with the default graphic used when
        // its URI is empty or fails to load; without a banner the default graphic is set directly.
        if (brand.getBanner() != null)
        {
            DisplayImageOptions mImageOptions = new DisplayImageOptions.Builder()
                        .showImageForEmptyUri(R.string.Corporate_PropertySelection_PropertyListHeaderDefaultGraphic)
                        .showImageOnFail(R.string.Corporate_PropertySelection_PropertyListHeaderDefaultGraphic)
                        .build();

            ImageLoader.getInstance().displayImage(brand.getBanner().getDefault(), mListHeader, mImageOptions);
        }
        else
        {
            mListHeader.setImageResource(R.string.Corporate_PropertySelection_PropertyListHeaderDefaultGraphic);
        }

        listView.addHeaderView(mListHeader);
        // The adapter holds the brand's property group list itself, so the click handler below and
        // the adapter index the same data.
        listView.setAdapter(new ExpandableAdapter(brand.getPropertyGroups(), mInflater));

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
        {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
            {
                //Set the chosen properties
                try
                {
                    // The group and child positions come straight from the expandable list and are
                    // unaffected by the header, so they index the brand's property groups
                    // directly.
                    mSettings.setPropertyCode(brand.getPropertyGroups().get(groupPosition).getProperties().get(childPosition).getCode());
                    mSettings.setPropertyName(brand.getPropertyGroups().get(groupPosition).getProperties().get(childPosition).getName());
                    mSettings.setBrandCode(brand.getCode());
                    // All four values, including the brand-switching flag, are set before saveData
                    // so they are persisted together.
                    mSettings.setSwitchingBrand(true);

                    mSettings.saveData();
                    // The restart comes after the save, so the restarted app starts from the new
                    // property and brand.
                    Utils.restartApplication(getActivity());
                }
                catch (Exception e)
                {
                    Logger.getInstance().logError(e);
                }

                // Returning false leaves the click event unconsumed; the restart has already been
                // requested.
                return false; //Don't consume the onClick event
            }
        });
    }

    /**
     * Adapts the brand's property groups to an expandable list, with one group header per group
     * and one image row per property.
     */
    private class ExpandableAdapter extends BaseExpandableListAdapter
    {
        private List<GetBrandListResponse.PropertyGroup> mPropertyGroups = null;
        private LayoutInflater mInflater = null;

        /**
         * Row height in pixels, computed once from the screen width and applied to every child
         * row.
         */
        private int mItemRowHeight;

        public ExpandableAdapter(List<GetBrandListResponse.PropertyGroup> propertyGroups, LayoutInflater inflater)
        {
            mPropertyGroups = propertyGroups;
            mInflater = inflater;

            //Calculate properties of grid item cells based on screen width
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            int mItemRowWidth = size.x;

            // The resource is read as "width:height". For example, "4:1" on a 1080-pixel-wide
            // screen gives a row height of 270.
            String[] temp = getActivity().getString(R.string.Corporate_PropertySelection_PropertyListItemAspectRatio).split(":");
            float aspectRatio = Float.parseFloat(temp[0]) / Float.parseFloat(temp[1]);

            mItemRowHeight = (int) (mItemRowWidth / aspectRatio);
        }

        @Override
        public int getGroupCount()
        {
            return mPropertyGroups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition)
        {
            return mPropertyGroups.get(groupPosition).getProperties().size();
        }

        @Override
        public Object getGroup(int groupPosition)
        {
            return mPropertyGroups.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition)
        {
            return mPropertyGroups.get(groupPosition).getProperties().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition)
        {
            // Group ids come from the model; child ids are all 0, and hasStableIds reports false.
            return mPropertyGroups.get(groupPosition).getId();
        }

        @Override
        public long getChildId(int groupPosition, int childPosition)
        {
            return 0;
        }

        @Override
        public boolean hasStableIds()
        {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
        {
            GroupHolder groupHolder = null;

            if (convertView == null)
            {
                convertView = mInflater.inflate(R.layout.corporate_propertylist_groupheader, parent, false);
                groupHolder = new GroupHolder();
                groupHolder.GroupName = (TextView) convertView.findViewById(R.id.BrandSelection_PropertySelection_PropertyListGroupHeaderText);
                convertView.setTag(groupHolder);
            }

            // The tag is read for both new and recycled views. After the name is set, the group is
            // expanded every time its header is built, so every property stays visible.
            groupHolder = (GroupHolder) convertView.getTag();
            groupHolder.GroupName.setText(mPropertyGroups.get(groupPosition).getName());

            ((ExpandableListView) parent).expandGroup(groupPosition);

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
        {
            ChildHolder childHolder = null;
            if (convertView == null)
            {
                convertView = mInflater.inflate(R.layout.corporate_propertylist_item, parent, false);
                childHolder = new ChildHolder();
                childHolder.PropertyGraphic = (ImageView) convertView.findViewById(R.id.Corporate_PropertySelection_PropertyListItemGraphic);
                childHolder.PropertyName = (TextView) convertView.findViewById(R.id.Corporate_PropertySelection_PropertyListItemText);
                convertView.setTag(childHolder);
            }

            //Set the dimensions of the row cell
            convertView.getLayoutParams().height = mItemRowHeight;

            // Holders are created only when a row is inflated; recycled rows reuse the holder in
            // their tag.
            childHolder = (ChildHolder) convertView.getTag();

            GetBrandListResponse.Property property = mPropertyGroups.get(groupPosition).getProperties().get(childPosition);

            // Loads the property's default graphic URL asynchronously, falling back to the
            // placeholder options.
            ImageLoader.getInstance().displayImage(property.getGraphic().getDefault(), childHolder.PropertyGraphic, mMissingGraphicOptions);

            // Visibility is set on every bind, because a recycled row may have been hidden for
            // another property.
            if (property.getHideText())
            {
                childHolder.PropertyName.setVisibility(View.GONE);
            }
            else
            {
                childHolder.PropertyName.setVisibility(View.VISIBLE);
                childHolder.PropertyName.setText(property.getName());
            }

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition)
        {
            // Children must be selectable for the OnChildClickListener set in setListAdapter to
            // receive clicks.
            return true;
        }

        private class GroupHolder
        {
            public TextView GroupName;
        }

        private class ChildHolder
        {
            public ImageView PropertyGraphic;
            public TextView PropertyName;
        }
    }
}
