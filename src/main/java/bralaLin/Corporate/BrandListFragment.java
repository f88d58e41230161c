/*
 * Shows a scrolling list of brands as image rows with optional names, below a fixed header image.
 * getFragment stores the brand list in the fragment arguments as a JSON string. onCreateView
 * rebuilds the list with the same generic type and hands it to the adapter. The header is added as
 * position 0, so a click at position n selects brand n-1. That brand is passed to the host
 * activity, which onAttach requires to implement BrandSelectionListener. The adapter sizes every
 * row image to the full screen width, with a height taken from an aspect-ratio string resource.
 */
package bralaLin.Corporate;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldaro.common.GSON;
import com.daldaro.common.logging.Logger;
import com.daldaro.types.digiglass.core.GetBrandListResponse;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import bralaLin.Startup.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class BrandListFragment extends Fragment
{
    /**
     * The host activity cast in onAttach; it receives the brand the user taps.
     */
    private BrandSelectionListener mListener;
    private Activity mActivity;

    /**
     * Shared by every row; supplies the placeholder when a logo URI is empty or loading fails.
     */
    private DisplayImageOptions mMissingGraphicOptions;

    public static final String PARAMETER_BRANDS_LIST = "brand_list";

    public static BrandListFragment getFragment(ArrayList<GetBrandListResponse.Brand> brandList)
    {
        BrandListFragment fragment = new BrandListFragment();

        Bundle args = new Bundle();
        // The explicit generic type token makes GSON serialise the elements as Brand objects;
        // onCreateView uses the same type to read them back.
        args.putString(PARAMETER_BRANDS_LIST, GSON.getInstance().toJson(brandList, new TypeToken<ArrayList<GetBrandListResponse.Brand>>() {}.getType()));
        fragment.setArguments(args);

        return fragment;
    }

    public BrandListFragment()
    {
        mMissingGraphicOptions = new DisplayImageOptions.Builder()
                                                        .showImageForEmptyUri(R.string.Corporate_BrandSelection_MissingBrandGraphicPlaceholder)
                                                        .showImageOnFail(R.string.Corporate_BrandSelection_MissingBrandGraphicPlaceholder)
                                                        .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.corporate_brandlist, container, false);

        // Any failure while parsing the arguments or building the list is logged, and the inflated
        // layout is still returned with no brands in it.
        try
        {
            String gsonString = getArguments().getString(PARAMETER_BRANDS_LIST);

            Type brandType = new TypeToken<ArrayList<GetBrandListResponse.Brand>>() {}.getType();
            ArrayList<GetBrandListResponse.Brand> tempList = GSON.getInstance().<ArrayList<GetBrandListResponse.Brand>>fromJson(gsonString, brandType);

            ListView listview = (ListView) rootView.findViewById(R.id.Corporate_PropertySelection_BrandList);

            final BrandListAdapter listAdapter = new BrandListAdapter(tempList, inflater);

            ImageView header = (ImageView) inflater.inflate(R.layout.corporate_brandlist_header, listview, false);
            header.setImageResource(R.string.Corporate_BrandSelection_BrandSelectionListHeaderGraphic);
            // Passing false makes the header unselectable, so taps on it produce no brand. It is
            // added before setAdapter, which older Android releases require for header views.
            listview.addHeaderView(header, null, false);

            listview.setAdapter(listAdapter);

            listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    // Positions count the header as 0. For example, tapping the first brand gives
                    // position 1, which maps to index 0 of the adapter's list.
                    mListener.onBrandSelected(listAdapter.getBrands().get(position - 1));
                }
            });
        }
        catch (Exception ex)
        {
            Logger.getInstance().logError(ex);
        }

        return rootView;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        mActivity = activity;

        try
        {
            // Any failed cast is rethrown as a ClassCastException that names the required
            // interface.
            mListener = (BrandSelectionListener) mActivity;
        }
        catch (Exception e)
        {
            throw new ClassCastException(mActivity.toString() + " must implement " + BrandSelectionListener.class.getSimpleName());
        }
    }

    /**
     * Binds each Brand to a row holding a logo image and a name label, reusing recycled rows
     * through a ViewHolder.
     */
    private class BrandListAdapter extends BaseAdapter
    {
        private ArrayList<GetBrandListResponse.Brand> mBrands;
        private LayoutInflater mInflater = null;

        /**
         * Both row dimensions are computed once in the constructor and applied to every row image
         * in getView.
         */
        private int mItemRowHeight;
        private int mItemRowWidth;

        public BrandListAdapter(ArrayList<GetBrandListResponse.Brand> brands, LayoutInflater inflater)
        {
            mBrands = brands;
            mInflater = inflater;

            //Calculate properties of grid item cells based on screen width
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            // Screen size in pixels; the row width is the full display width.
            display.getSize(size);

            mItemRowWidth = size.x;

            String[] temp = getActivity().getString(R.string.Corporate_BrandSelection_BrandListItemAspectRatio).split(":");

            // The resource is read as "width:height". For example, "16:9" gives a ratio of about
            // 1.778, and on a 1080-pixel-wide screen the height is 1080 / 1.778, truncated by the
            // int cast to 607.
            float aspectRatio = Float.parseFloat(temp[0]) / Float.parseFloat(temp[1]);
            mItemRowHeight = (int) (mItemRowWidth / aspectRatio);
        }

        public ArrayList<GetBrandListResponse.Brand> getBrands()
        {
            return mBrands;
        }

        @Override
        public int getCount()
        {
            return mBrands.size();
        }

        @Override
        public Object getItem(int position)
        {
            return mBrands.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // Every row reports id 0; clicks are resolved by position rather than by id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;

            // New rows are inflated once and their child views cached in the tag; recycled rows
            // reuse the cached holder.
            if (convertView == null)
            {
                convertView = mInflater.inflate(R.layout.corporate_brandlist_item, parent, false);

                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.Corporate_BrandSelection_BrandListItemImage);
                holder.text = (TextView) convertView.findViewById(R.id.Corporate_BrandSelection_BrandListItemText);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }

            // The size is reapplied on every bind, whether the row is new or recycled.
            holder.image.getLayoutParams().width = mItemRowWidth;
            holder.image.getLayoutParams().height = mItemRowHeight;

            // Rows whose brand hides its text get an empty string, so a recycled row never keeps a
            // previous brand's name.
            if (!mBrands.get(position).getHideText())
            {
                holder.text.setText(mBrands.get(position).getName());
            }
            else
            {
                holder.text.setText("");
            }

            // Loads the brand's default logo URL asynchronously into the row, with the placeholder
            // used for empty or failed URIs.
            ImageLoader.getInstance().displayImage(mBrands.get(position).getLogo().getDefault(), holder.image, mMissingGraphicOptions);

            return convertView;
        }

        private class ViewHolder
        {
            public ImageView image;
            public TextView text;
        }
    }
}
