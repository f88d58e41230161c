/*
 * Shows a list of restaurants fetched from a remote service, and opens a details screen for the
 * one that is tapped. onCreate builds the frame and styles the list, then getRestaurantsList sends
 * a JSON request through WebServiceAsync with this screen as its listener. The reply arrives in
 * onWebServiceTaskComplete, which either fills the list through the inner adapter or shows the
 * empty-state text. Every async call is kept in webServiceCalls so that onDestroy can cancel it,
 * and failures at each stage are logged and shown through the frame's error display.
 */
package bralaLin.Restaurants;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldaro.common.GSON;
import com.daldaro.common.Navigator;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.Utils;
import com.daldaro.common.WebServiceAsync;
import com.daldaro.common.WebServiceRequest;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.common.logging.Logger;
import com.daldaro.types.digiglass.restaurants.GetRestaurantsRequest;
import com.daldaro.types.digiglass.restaurants.GetRestaurantsResponse;
import com.daldaro.types.digiglass.restaurants.Restaurant;
import com.nostra13.universalimageloader.core.ImageLoader;

import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.util.ArrayList;
import java.util.List;

public class RestaurantList extends Frame implements  WebServiceAsync.WebServiceListener<WebServiceResponse>{

    public static final int MAX_ITEMS = 20;

    private ListView mListRestaurants = null;

    private Settings mSettings = Settings.getInstance();

    /**
     * Each WebServiceAsync started by this screen is appended here and stays until onDestroy walks
     * the list to cancel them.
     */
    protected List<WebServiceAsync> webServiceCalls = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        try{
            // This list has to exist before getRestaurantsList runs at the end of this block,
            // because that method adds to it without a null check.
            webServiceCalls = new ArrayList<WebServiceAsync>();

            // The layout is set here, before any findViewById below, so those lookups find the
            // views of this screen.
            super.onCreate(savedInstanceState,  ResourceFinder.getInstance().getLayout("restaurantlist"),
                    ResourceFinder.getInstance().getGraphic("Restaurants_RestaurantList_PageBackground"),
                    ResourceFinder.getInstance().getGraphic("Restaurants_RestaurantList_PageBackground"));

            ((TextView)this.findViewById(R.id.Restaurants_RestaurantList_NoRestaurants)).setText(ResourceFinder.getInstance().getString("Restaurants_RestaurantList_NoRestaurants"));

            // This has to run before the request is sent, because the reply handler writes to
            // mListRestaurants.
            initializeDrawables();

            // Passing index 0 makes getRestaurantsList show the loading indicator for this first
            // load.
            getRestaurantsList(0);
        }
        catch (Exception ex){
            // Any setup failure is logged and shown as the generic list error, and the screen
            // stays open.
            Logger.getInstance().logError(ex);
            this.showError(getString(ResourceFinder.getInstance().getString("Restaurants_RestaurantList_Error")));
        }
    }

    /**
     * Finds the list view, styles its divider and selector from named graphics, and makes a tap
     * open the details screen.
     */
    private void initializeDrawables(){
        mListRestaurants = (ListView)findViewById(R.id.Restaurants_RestaurantList_RestaurantsList);
        mListRestaurants.setDivider(Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("Restaurants_RestaurantList_ListDivider")));
        mListRestaurants.setSelector(Utils.createSelector(this, ResourceFinder.getInstance().getGraphic("Restaurants_RestaurantList_ListSelector")));
        mListRestaurants.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The item comes from RestaurantListAdapter.getItem, so this cast matches the
                // adapter installed in onWebServiceTaskComplete.
                Restaurant restaurant = (Restaurant) adapterView.getAdapter().getItem(i);

                Intent getDetails = new Intent(RestaurantList.this, RestaurantDetails.class);
                getDetails.putExtra("id", restaurant.getId());
                // The module name this screen was started with is passed on unchanged from its own
                // intent.
                getDetails.putExtra("module_name", getIntent().getStringExtra("module_name"));

                Navigator.getInstance().navigate(getDetails);
            }
        });

    }

    private void getRestaurantsList(int startingIndex){
        try{
            // Only a call with index 0 shows the loading indicator, and onWebServiceTaskComplete
            // dismisses it on success.
            if (startingIndex == 0)
                this.showLoading(getString(ResourceFinder.getInstance().getString("Restaurants_RestaurantList_Loading")));

            GetRestaurantsRequest request = new GetRestaurantsRequest();

            request.setPageIndex(0);

            WebServiceAsync webService = new WebServiceAsync(this);
            // The call is registered before execute, so onDestroy can cancel it even while it is
            // still running.
            webServiceCalls.add(webService);

            // The request is serialized to JSON and sent to the "GetRestaurantList" operation of
            // "RestaurantService" at the address from Settings.
            WebServiceRequest webServiceRequest =
                    new WebServiceRequest(mSettings.getServiceAddress(),"RestaurantService", "GetRestaurantList", GSON.getInstance().toJson(request, GetRestaurantsRequest.class));
            webService.execute(webServiceRequest);
        }
        catch (Exception ex){
            Logger.getInstance().logError(ex);
            this.showError(getString(ResourceFinder.getInstance().getString("Restaurants_RestaurantList_Error")));
        }
    }

    /**
     * A successful header with at least one item installs a fresh adapter and hides the empty
     * text. A successful empty result hides the list and shows that text instead, and an
     * unsuccessful header shows the error. An exception, such as a null item collection in the
     * reply, ends in the catch.
     */
    @Override
    public void onWebServiceTaskComplete(WebServiceResponse result) {
        try{
            GetRestaurantsResponse restaurantsResponse = GSON.getInstance().fromJson(result.response, GetRestaurantsResponse.class);

            TextView noRestaurants = (TextView)this.findViewById(R.id.Restaurants_RestaurantList_NoRestaurants);

            if (restaurantsResponse.getResponseHeader().IsSuccess) {
                if (restaurantsResponse.getRestaurants().getItems().size() > 0) {
                    mListRestaurants.setAdapter(new RestaurantListAdapter(restaurantsResponse.getRestaurants().getItems()));
                    mListRestaurants.setVisibility(View.VISIBLE);
                    noRestaurants.setVisibility(View.GONE);
                }
                else {
                    mListRestaurants.setVisibility(View.GONE);
                    noRestaurants.setVisibility(View.VISIBLE);
                }
                // Loading is dismissed only on success, while the error paths call showError
                // instead.
                this.dismissLoading();
            } else
                this.showError(getString(ResourceFinder.getInstance().getString("Restaurants_RestaurantList_Error")));
        }
        catch (Exception ex){
            Logger.getInstance().logError(ex);
            this.showError(getString(ResourceFinder.getInstance().getString("Restaurants_RestaurantList_Error")));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending calls are cancelled so their replies do not reach this closed screen.
        for (WebServiceAsync webService : webServiceCalls)
            webService.cancel(true);
    }

    @Override
    protected void checkState(int stateFlag) {

    }

    /**
     * This private overload takes an already resolved String and returns it unchanged. As a
     * result, getString(ResourceFinder...getString(...)) passes the text straight through rather
     * than using the Activity's resource-id lookup.
     */
    private String getString(String string){
        return string;
    }

    /**
     * Adapter over the item list of one response, holding that list reference as given.
     */
    private class RestaurantListAdapter extends BaseAdapter{

        List<Restaurant> mRestaurants;

        public RestaurantListAdapter(List<Restaurant> restaurants) {
            mRestaurants = restaurants;
        }

        @Override
        public int getCount() {
            return mRestaurants.size();
        }

        @Override
        public Object getItem(int i) {
            return (Object)mRestaurants.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The id is narrowed through intValue before being widened back to long, and a null id
            // would throw here.
            return mRestaurants.get(i).getId().intValue();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            try {
				Restaurant restaurant = mRestaurants.get(i);
				Holder holder;
				
                // Recycled rows arrive with a Holder in their tag. New rows are inflated once and
                // their child views cached, so later binds skip findViewById.
                if (view == null) {
                    view = getLayoutInflater().inflate(ResourceFinder.getInstance().getLayout("restaurantslist_item"), null);

                    holder = new Holder();

                    holder.graphic = (ImageView) view.findViewById(R.id.Restaurants_RestaurantList_RestaurantGraphic);
                    holder.text = (TextView) view.findViewById(R.id.Restaurants_RestaurantList_RestaurantPlaceholder);
                    holder.container = view.findViewById(R.id.Restaurants_RestaurantList_RestaurantListItem);

                    view.setTag(holder);
				}
				else
					holder = (Holder) view.getTag();

                // The name is set on every bind, because a recycled row may last have shown
                // another restaurant.
                holder.text.setText(restaurant.getName());

                holder.text.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Restaurants_RestaurantList_GraphicPlaceholder"));

				// Even positions use the normal background and odd ones the alternating one, so
				// rows 0, 2 and 4 share one look and rows 1 and 3 the other. It is set on every
				// bind so that recycled rows never keep their old shade.
				if (i % 2 == 0)
                    holder.container.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Restaurants_RestaurantList_ListItemBackground"));
				else
                    holder.container.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Restaurants_RestaurantList_ListItemAlternatingBackground"));

                // With a default logo URL, the image loader fills the graphic and the name text is
                // hidden. Otherwise the name shows over its placeholder and the graphic goes
                // INVISIBLE, still keeping its space in the row.
                if (restaurant.getLogoGraphic() != null && restaurant.getLogoGraphic().getDefault() != null) {
                    holder.text.setVisibility(View.GONE);

                    ImageLoader.getInstance().displayImage(restaurant.getLogoGraphic().getDefault(), holder.graphic);

                    holder.graphic.setVisibility(View.VISIBLE);
                }
                else {
                    holder.text.setVisibility(View.VISIBLE);

                    holder.graphic.setVisibility(View.INVISIBLE);
                }
            }
            catch (Exception ex){
                // A bind failure is logged and reported, and the view is still returned as it
                // stands.
                Logger.getInstance().logError(ex);
                showError(getString(ResourceFinder.getInstance().getString("Restaurants_RestaurantList_Error")));
            }

            return view;
        }

        /**
         * Cached child views of one row, stored as that row's tag.
         */
        private class Holder{
            public View container;
            public ImageView graphic;
            public TextView text;
        }
    }
}
