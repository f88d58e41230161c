/*
 * Shows a titled grid of menu-item buttons, filtered to the module codes configured for the
 * widget, and opens the chosen module on tap. newInstance stores the header flag, the widget data
 * as GSON JSON and the endpoint strings in the arguments, and onCreate restores them into the base
 * class. onActivityCreated builds the adapter, wires item clicks to navigation and calls
 * getItemsInfoAsync, which sends a GetMenuItemListRequest as JSON through the base class.
 * onItemsInfoAsyncComplete parses the menu list, adds the items whose codes match to
 * GridViewAdapter, and tells the widget listener either that loading has finished or that the
 * widget should be removed. The header stays hidden until at least one item matches.
 */
package bralaLin.Widgets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daldaro.common.GSON;
import com.daldaro.common.Navigator;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.common.logging.Logger;
import com.daldaro.types.digiglass.core.GetFlexPageResponse;
import com.daldaro.types.digiglass.core.GetMenuItemListRequest;
import com.daldaro.types.digiglass.core.GetMenuItemListResponse;
import com.daldaro.types.digiglass.core.MenuItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import bralaLin.Common.Utils;
import bralaLin.Controls.DigiExpandableHeightGridView;
import bralaLin.Controls.ResizableImageView;
import bralaLin.FullMenu.Common;
import bralaLin.Startup.R;

import java.util.ArrayList;
import java.util.List;

public class ButtonGridWidgetFragment extends BaseWidgetFragment {

    //region Fields
    private View mButtonGridView;
    private TextView mButtonGridLinearLayoutTextView;
    private FrameLayout mTitleHeader;
    private DigiExpandableHeightGridView mButtonGridLinearLayoutGridView;
    private ButtonGridWidgetFragment.GridViewAdapter mGridViewAdapter;
    private DisplayImageOptions mImageOptions;
    //endregion

    //region Public Methods
    public static final ButtonGridWidgetFragment newInstance(boolean showHeader, GetFlexPageResponse.Widget widgetData
            , String fragment_name_key, String moduleCode, String endPoint, String serviceClass) {

        // prepare arguments

        Bundle args = new Bundle();
        // Values go into the arguments Bundle, which the framework keeps when it recreates the
        // fragment, and onCreate reads every value back under the same keys.
        args.putBoolean("showHeader", showHeader);
        // The widget object is stored as a JSON string and parsed back with the same GSON instance
        // in onCreate.
        String json = GSON.getInstance().toJson(widgetData, GetFlexPageResponse.Widget.class);
        args.putString("widgetDataJson", json);
        args.putString("fragment_name_key", fragment_name_key);
        args.putString("moduleCode", moduleCode);
        args.putString("endPoint", endPoint);
        args.putString("serviceClass", serviceClass);

        //initialize fragment

        ButtonGridWidgetFragment buttonGridWidgetFragment = new ButtonGridWidgetFragment();
        buttonGridWidgetFragment.setArguments(args);

        return buttonGridWidgetFragment;
    }
    //endregion

    //region Constructor
    public ButtonGridWidgetFragment() {
        super();

        // One placeholder graphic is used for an empty URI, for a failed load and while loading.
        // getView passes these options to each image load.
        mImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(ResourceFinder.getInstance().getGraphic("Widgets_ButtonGrid_MissingGraphicPlaceholder"))
                .showImageOnFail(ResourceFinder.getInstance().getGraphic("Widgets_ButtonGrid_MissingGraphicPlaceholder"))
                .showImageOnLoading(ResourceFinder.getInstance().getGraphic("Widgets_ButtonGrid_MissingGraphicPlaceholder"))
                .build();
    }
    //endregion

    //region Override Methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception while restoring the arguments is logged and swallowed, so the fragment
        // goes on with whatever was set before the failure.
        try {
            // The header is hidden when the flag is missing.
            setShowHeader(this.getArguments().getBoolean("showHeader", false));
            setFragmentNameKey(this.getArguments().getString("fragment_name_key"));
            this.setEndPoint(this.getArguments().getString("endPoint"));
            this.setServiceClass(this.getArguments().getString("serviceClass"));

            GetFlexPageResponse.Widget widgetData = GSON.getInstance().fromJson(this.getArguments().getString("widgetDataJson"), GetFlexPageResponse.Widget.class);
            setWidgetData(widgetData);

        } catch (Exception ex) {
            Logger.getInstance().logError(ex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mButtonGridView = inflater.inflate(ResourceFinder.getInstance().getLayout("widget_buttongrid_fragment"), container, false);
        return mButtonGridView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These lookups rely on mButtonGridView, which onCreateView sets before this method runs.
        mTitleHeader = (FrameLayout) mButtonGridView.findViewById(R.id.title_header);
        // The adapter holds the application context, which it uses only to get a LayoutInflater
        // for item views.
        mGridViewAdapter = new ButtonGridWidgetFragment.GridViewAdapter(this.getActivity().getApplicationContext());
        mButtonGridLinearLayoutTextView = (TextView) mButtonGridView.findViewById(R.id.ButtonGridTitle);
        mButtonGridLinearLayoutTextView.setText(getWidgetData().getHeader());

        mButtonGridLinearLayoutGridView = (DigiExpandableHeightGridView) mButtonGridView.findViewById(R.id.ButtonGridWidget_LinearLayout_GridView);
        mButtonGridLinearLayoutGridView.setVerticalScrollBarEnabled(false);
        mButtonGridLinearLayoutGridView.setExpanded(true);
        mButtonGridLinearLayoutGridView.setAdapter(mGridViewAdapter);

        mButtonGridLinearLayoutGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The tag is the Holder set in getView, and its module field holds the
                    // MenuItem last bound to that cell. Errors while building the Intent or
                    // navigating are only printed.
                    Holder holder = ((Holder) view.getTag());
                    Intent intent = Common.getIntentByMenuItem(getActivity(), holder.module);
                    Navigator.getInstance().navigate(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //set initial state of show header

        this.showHeader(getShowHeader());
        // The request starts only after the adapter and header exist, because the response
        // handling writes to both.
        getItemsInfoAsync();
    }

    @Override
    protected void onItemsInfoAsyncComplete(WebServiceResponse result) {
        // A null or unsuccessful result, a null item list, an empty item list or a parse error
        // each ask for removal. If items come back but none match, neither callback is made and
        // the grid stays empty with its header hidden.
        if (result != null && result.isSuccess) {
            try {
                GetMenuItemListResponse moduleListResponse = GSON.getInstance().fromJson(result.response, GetMenuItemListResponse.class);

                //region Add featured modules to GridViewAdapter

                if (moduleListResponse != null && moduleListResponse.getMenuItems().getItems() != null) {
                    if (moduleListResponse.getMenuItems().getItems().size() > 0) {
                        if (addFeaturedModulesToGridViewAdapter(moduleListResponse) > 0) {
                            mGridViewAdapter.notifyDataSetChanged();

                            // Each listener call needs the fragment to be resumed and to have a
                            // listener; otherwise the outcome is dropped.
                            if (isResumed() && getWidgetFragmentListener() != null) {
                                getWidgetFragmentListener().dataWidgetLoadingFinished(true);
                            }
                        }
                    } else {
                        if (isResumed() && getWidgetFragmentListener() != null) {
                            getWidgetFragmentListener().removeWidgetFragment(getFragmentNameKey());
                        }
                    }
                } else {
                    if (isResumed() && getWidgetFragmentListener() != null) {
                        getWidgetFragmentListener().removeWidgetFragment(getFragmentNameKey());
                    }
                }

                //endregion
            } catch (Exception ex) {
                ex.printStackTrace();
                if (isResumed() && getWidgetFragmentListener() != null) {
                    getWidgetFragmentListener().removeWidgetFragment(getFragmentNameKey());
                }
            }
        } else {
            if (isResumed() && getWidgetFragmentListener() != null) {
                getWidgetFragmentListener().removeWidgetFragment(getFragmentNameKey());
            }
        }
    }

    @Override
    public void getItemsInfoAsync() {
        try {
            GetMenuItemListRequest getMenuItemList = new GetMenuItemListRequest();

            String[] moduleCodes;

            // The comma-separated value is split into separate codes, for example "A,B" gives
            // ["A","B"]. Without the key, the request is sent with no module codes set.
            if (this.getDataInfo().containsKey("modulecode")) {
                moduleCodes = ((String) this.getDataInfo().get("modulecode")).split(",");

                List<String> lModuleCodes = new ArrayList<>();

                for (String moduleCode : moduleCodes) {
                    lModuleCodes.add(moduleCode);
                }

                getMenuItemList.setModuleCodes(lModuleCodes);
            }

            getMenuItemList.setClientVersion(Settings.getInstance().getClientVersion());
            getMenuItemList.setPerformGuestCheck(false);

            // The request is serialized with GSON, and the JSON string is handed to the base-class
            // overload that takes it.
            super.getItemsInfoAsync(GSON.getInstance().toJson(getMenuItemList, GetMenuItemListRequest.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void showHeader(boolean show) {
        // GONE removes the header from layout entirely, not just visually. mTitleHeader is set in
        // onActivityCreated, so this must not run before it.
        if (show)
            mTitleHeader.setVisibility(View.VISIBLE);
        else
            mTitleHeader.setVisibility(View.GONE);
    }
    //endregion

    //region Private Methods
    private int addFeaturedModulesToGridViewAdapter(GetMenuItemListResponse menuResponse) {
        // The return value counts the items added. The header is hidden first and shown again on
        // the first match, so it ends visible only when the count is above zero.
        int modulesCount = 0;
        showHeader(false);
        String moduleCode = (String) this.getDataInfo().get("modulecode");
        String[] flexPageModulesCodes;
        String menuItemModuleCode;

        // With no "modulecode" entry nothing is added and 0 is returned, which the caller treats
        // as no change.
        if (moduleCode != null){
            flexPageModulesCodes = ((String) this.getDataInfo().get("modulecode")).split(",");

            // Items are added in response order, not in configured-code order, and once per equal
            // code, so a code listed twice adds its item twice.
            for (MenuItem item : menuResponse.getMenuItems().getItems()) {
                for (String flexPageModuleCode : flexPageModulesCodes) {
                    menuItemModuleCode = item.getModuleCode();
                    // Compatibility is checked on the module type, or on the module code when the
                    // type is null.
                    if (menuItemModuleCode.equals(flexPageModuleCode) &&
                            Utils.isModuleCompatibleWithServer(item.getModuleType() != null ? item.getModuleType() : item.getModuleCode())) {
                        mGridViewAdapter.addMenuItem(item);
                        showHeader(true);
                        modulesCount++;
                    }
                }
            }
        }

        return modulesCount;
    }
    //endregion

    //region Inner Classes
    private class GridViewAdapter extends BaseAdapter {

        private Context mContext;
        /**
         * The list stays null until the first addMenuItem, and getCount reports 0 until then.
         */
        private List<MenuItem> mMenuItems;

        public GridViewAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return (mMenuItems != null ? mMenuItems.size() : 0);
        }

        @Override
        public Object getItem(int index) {
            return (mMenuItems != null ? mMenuItems.get(index) : null);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {

            ButtonGridWidgetFragment.Holder holder = null;
            // Recycled views keep their Holder as the tag, so child views are found only once per
            // inflated cell.
            if (convertView == null) {

                LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(ResourceFinder.getInstance().getLayout("widget_buttongrid_fragment_gridview_item"), null);
                holder = new ButtonGridWidgetFragment.Holder();
                holder.imgView = (ResizableImageView) convertView
                        .findViewById(R.id.ButtonGrid_LinearLayout_GridView_Item_ImageView);
                holder.txtView = (TextView) convertView
                        .findViewById(R.id.ButtonGrid_LinearLayout_GridView_Item_TextView);
                convertView.setTag(holder);

            } else {
                holder = (ButtonGridWidgetFragment.Holder) convertView.getTag();
            }

            // The module is rebound on every call, so a recycled cell's click always uses the item
            // now shown at that position.
            holder.module = mMenuItems.get(position);
            holder.txtView.setText(holder.module.getName());
            // The default graphic is loaded through the grid's helper with the placeholder options
            // built in the constructor.
            mButtonGridLinearLayoutGridView.LoadImageHelper(holder.module.getGraphic().getDefault(), holder.imgView, mImageOptions);

            return convertView;
        }

        /**
         * This replaces the list reference itself, so later addMenuItem calls append to the list
         * passed in.
         */
        public void setMenuItems(List<MenuItem> menuItems) {
            this.mMenuItems = menuItems;
        }

        public void addMenuItem(MenuItem menuItem) {
            if (mMenuItems == null)
                mMenuItems = new ArrayList<>();

            mMenuItems.add(menuItem);
        }

    }

    /**
     * Holder ties an item view to its child views and to the MenuItem bound to it, so the click
     * listener can find the item.
     */
    class Holder {

        MenuItem module;
        ResizableImageView imgView;
        TextView txtView;

    }
    //endregion
}
