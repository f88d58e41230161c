/*
 * Shows a list that fills in pages: the owner sets the total item count with initialize, appends
 * items to the list returned by getData, and calls notifyDataLoaded after each batch. While fewer
 * items are held than the total, the adapter adds one extra row holding a shared loading view.
 * Scrolling near that row asks the listener's onLoad for more and blocks drag moves until
 * notifyDataLoaded turns them back on. Item rows come from the listener and are cached per
 * position, so each position is built once and can later be fetched with getListItemView. Clicks
 * and long clicks are passed to the listener except on the loading row.
 */
package bralaLin.Controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Utils;
import com.daldaro.common.logging.Logger;

import bralaLin.Startup.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class DigiLazyListView extends ListView
{
    private static final String LOG_TAG = "DigiLazyListView";

    public interface DigiLazyListListener
    {
        long getItemId(Object object);
        View getView(int position, View convertView, ViewGroup parent, Object item);
        void onError(Exception e);
        void onItemClicked(AdapterView<?> adapter, View view, int position, long itemId);
        void onItemLongClicked(AdapterView<?> adapter, View view, int position, long itemId);
        void onLoad(int currentItemCount);
    }

    // Fields
    private Hashtable<Integer, View> mAdapterViewHash = null;
    /**
     * Number of items the data source can supply; while the data list is shorter than this, the
     * adapter shows a loading row.
     */
    private int mTotalCount = 0;
    /**
     * Filled by the owner through getData. It stays null when initialize gets a count of zero or
     * less, and the adapter then reports no rows.
     */
    private List<Object> mDataList = null;
    private DigiLazyListListener mListener = null;

    /**
     * One footer view is reused for every loading row and tagged "loading" so the click handlers
     * can recognise it.
     */
    private View mProgressView = null;

    /**
     * Only read in this class: while true, reaching the end of the list does not request another
     * load.
     */
    public boolean mIsLoading = false;
    /**
     * Set by initialize and cleared by reset; DigiListPicker.isListInitialized reads it.
     */
    public boolean mIsInitialized = false;
    private Context mContext = null;
    /**
     * When false, dispatchTouchEvent swallows drag moves so the list cannot scroll.
     */
    private boolean mEnableScrolling = true;

    private LazyListAdapter mAdapter = null;

    public DigiLazyListView(Context context)
    {
        super(context);
        this.mContext = context;
    }

    public DigiLazyListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.mContext = context;
    }

    public DigiLazyListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Returning true for ACTION_MOVE while scrolling is off consumes the move before the
        // ListView sees it. Down and up events still pass, so rows stay clickable.
        return !mEnableScrolling && ev.getAction() == MotionEvent.ACTION_MOVE ? true : super.dispatchTouchEvent(ev);
    }

    public List<Object> getData()
    {
        // Returns the live list, not a copy, so callers add items to it directly and then call
        // notifyDataLoaded. It is null until initialize runs with a positive count.
        return this.mDataList;
    }

    public void setListener(DigiLazyListListener listener)
    {
        this.mListener = listener;
    }

    // Initialize
    public void initialize(final Context context, int totalCount)
    {
        // Each call replaces the adapter. With a total count of zero or less, no data list, view
        // cache, footer or listeners are created, and the adapter reports zero rows.
        this.mIsInitialized = true;

        this.mTotalCount = totalCount;

        this.mAdapter = new LazyListAdapter(context);
        this.setAdapter(this.mAdapter);

        if (this.mTotalCount > 0)
        {
            this.mDataList = new ArrayList<Object>();
        }

        // Load progress view
        if (this.mTotalCount > 0)
        {
            // A new cache is made on each initialize with a positive count, so views built for an
            // earlier data set are dropped.
            this.mAdapterViewHash = new Hashtable<Integer, View>();
            LayoutInflater li = LayoutInflater.from(context);
            this.mProgressView = li.inflate(ResourceFinder.getInstance().getLayout("listview_footer"), null);
            ((TextView)this.mProgressView.findViewById(R.id.ListViewFooterTextMessage)).setText(ResourceFinder.getInstance().getString("Common_Loading"));

            this.setOnScrollListener(new OnScrollListener()
            {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState)
                {

                }

                @Override
                public void onScroll(  AbsListView view
                        , int firstVisibleItem
                        , int visibleItemCount
                        , int totalItemCount)
                {
                    // Fires once the last visible row reaches the next-to-last adapter row.
                    // Example: 5 of 20 items loaded gives 6 rows (5 plus the loading row); with
                    // firstVisibleItem 1 and 4 visible, 1 + 4 = 5 >= 6 - 1, so onLoad(5) is
                    // called.
                    if (    firstVisibleItem + visibleItemCount >= totalItemCount - 1
                            && mDataList.size() < mTotalCount
                            && mIsLoading == false)
                    {
                        // Disable scrolling to prevent multiple calls
                        mEnableScrolling = false;
                        // Passes the number of items already held; scrolling stays blocked until
                        // notifyDataLoaded runs.
                        mListener.onLoad(mDataList.size());
                    }
                }
            });

            this.setOnItemClickListener(new OnItemClickListener()
            {
                public void onItemClick(AdapterView<?> adapter, View view, int position, long id)
                {
                    boolean onItemClickEvent = true;

                    // Only the footer carries the "loading" tag, so a view with any other tag, or
                    // with none, still reaches the listener.
                    if (view.getTag() != null)
                    {
                        // If loading message is clicked, don't propagate the event
                        if (view.getTag().equals("loading"))
                        {
                            onItemClickEvent = false;
                        }
                    }

                    if (onItemClickEvent)
                    {
                        mListener.onItemClicked(adapter, view, position, id);
                    }
                }
            });

            this.setOnItemLongClickListener(new OnItemLongClickListener()
            {
                public boolean onItemLongClick(AdapterView<?> adapter, View view, int position, long id)
                {
                    boolean onItemLongClickEvent = true;

                    if (view.getTag() != null)
                    {
                        // If loading message is clicked, don't propagate the event
                        if (view.getTag().equals("loading"))
                        {
                            onItemLongClickEvent = false;
                        }
                    }

                    if (onItemLongClickEvent)
                    {
                        mListener.onItemLongClicked(adapter, view, position, id);
                    }

                    // The long click is reported as handled even on the loading row, so no further
                    // long-press handling follows.
                    return true;
                }
            });
        }
    }

    public View getListItemView(int position)
    {
        // Returns the view cached when that position's row was built, or null if that row has not
        // been built yet.
        return this.mAdapterViewHash.get(position);
    }

    // Reset
    public void reset()
    {
        // Once this runs, getCount returns zero until initialize is called again. Cached row views
        // and listeners are left in place.
        this.mTotalCount = 0;
        if (this.mDataList != null)
        {
            this.mDataList.clear();
        }
        this.mIsInitialized = false;
    }

    public void notifyDataLoaded()
    {
        // Rows are rebuilt from the data list, but cached positions keep their old views, so only
        // new item rows and the loading row are produced.
        this.mAdapter.notifyDataSetChanged();

        // Enable scrolling
        post(new Runnable()
        {
            @Override
            public void run()
            {
                // Deferred through post, so scrolling comes back on the UI thread after work
                // already queued, not during this call.
                mEnableScrolling = true;
            }
        });
    }

    public void setEnableScrolling(boolean enable)
    {
        this.mEnableScrolling = enable;
    }

    /************************************************** LazyListView Adapter ***********************************************************/
    public class LazyListAdapter extends BaseAdapter
    {
        Context mContext;

        public LazyListAdapter(Context context)
        {
            this.mContext = context;
        }

        public int getCount()
        {
            // One extra row is reported while more items remain. Example: 5 of 20 items gives 6,
            // 20 of 20 gives 20, and a null list gives 0.
            return mDataList != null ? mDataList.size() < mTotalCount ? mDataList.size() + 1 : mDataList.size() : 0;
        }

        public Object getItem(int position)
        {
            // The loading row's position equals the list size, so asking for that position throws
            // IndexOutOfBoundsException.
            return mDataList != null ? mDataList.get(position) : null;
        }

        public long getItemId(int position)
        {
            // -1 is returned whenever the listener call throws, which includes the loading row
            // because its position has no data item.
            long itemId = -1;

            try
            {
                itemId = mListener.getItemId(mDataList.get(position));
            }
            catch (Exception ex)
            {
                Utils.log(LOG_TAG, "getItemId ex: " + ex.getMessage());
            }

            return itemId;
        }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            View view = null;

            try
            {
                // The cache is checked first, so the listener only sees convertView the first time
                // a position is built.
                if (mAdapterViewHash.containsKey(position))
                {
                    view = mAdapterViewHash.get(position);
                }
                else
                {
                    // The position one past the last item is the loading row. It is not cached, so
                    // the same position can become an item row once more data arrives.
                    if (position == mDataList.size())
                    {
                        // Process loading bar
                        String tag = "loading";
                        mProgressView.setTag(tag);
                        view = mProgressView;
                    }
                    else
                    {
                        // Process view
                        view = mListener.getView(position, convertView, parent, this.getItem(position));
                        mAdapterViewHash.put(position, view);
                    }
                }
            }
            catch (Exception ex)
            {
                // On any failure the listener is told, the error is logged, and null is returned
                // as the row view.
                mListener.onError(ex);
                Logger.getInstance().logError(ex);
            }

            return view;
        }
    }
}
