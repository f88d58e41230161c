package bralaLin.Controls;

import android.content.Context;
import android.graphics.Canvas;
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

/**
 * DigiLazyListView with sections: the rows of mDataList (plus one trailing loading row while fewer
 * than mTotalCount items are loaded) are grouped into sections that the listener works out. The
 * first row of each section shows the section's name in its own header view
 * (Common_System_PinnedHeaderSectionHeaderName, hidden in the other rows), and the header of the
 * section at the top of the list stays pinned there while its rows scroll under it, until the
 * next section's header pushes it up.
 */
public class DigiPinnedHeaderLazyListView extends ListView
{
    private static final String LOG_TAG = "DigiPinnedHeaderLazyListView";

    public interface DigiPinnedHeaderLazyListListener
    {
        long getItemId(Object object);
        View getView(int position, View convertView, ViewGroup parent, Object item);
        void onError(Exception e);
        void onItemClicked(AdapterView<?> adapter, View view, int position, long itemId);
        void onItemLongClicked(AdapterView<?> adapter, View view, int position, long itemId);
        void onLoad(int currentItemCount);

        /** The position of the first row of a section. */
        int getPositionForSection(int section);
        /** The section a row belongs to. */
        int getSectionForPosition(int position);
        /** The name of a section, by section index. */
        String getSectionNameByPosition(int section);
        /** The name of the section a row belongs to, by row position. */
        String getSectionNameByItemPosition(int position);
    }

    // Fields
    private Hashtable<Integer, View> mAdapterViewHash = null;
    private int mTotalCount = 0;
    private List<Object> mDataList = null;
    private DigiPinnedHeaderLazyListListener mListener = null;

    private View mProgressView = null;

    // The pinned header, drawn over the list rather than added to it.
    private View mHeaderView = null;
    private TextView mHeaderText = null;
    private boolean mHeaderViewVisible = false;
    private int mHeaderViewWidth = 0;
    private int mHeaderViewHeight = 0;

    public boolean mIsLoading = false;
    public boolean mIsInitialized = false;
    private Context mContext = null;
    private boolean mEnableScrolling = true;

    private LazyListAdapter mAdapter = null;

    public DigiPinnedHeaderLazyListView(Context context)
    {
        super(context);
        this.mContext = context;
    }

    public DigiPinnedHeaderLazyListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.mContext = context;
    }

    public DigiPinnedHeaderLazyListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // While scrolling is disabled, move events are consumed without being dispatched, so the
        // list cannot scroll. Taps and other actions still pass through.
        return !mEnableScrolling && ev.getAction() == MotionEvent.ACTION_MOVE ? true : super.dispatchTouchEvent(ev);
    }

    public List<Object> getData()
    {
        return this.mDataList;
    }

    public void setListener(DigiPinnedHeaderLazyListListener listener)
    {
        this.mListener = listener;
    }

    // Initialize
    public void initialize(final Context context, int totalCount, int sectionHeaderBackgroundResId)
    {
        // As in DigiLazyListView, a totalCount of 0 or less sets up no data list, view cache,
        // loading row, pinned header or listeners, and the adapter reports no rows.
        this.mIsInitialized = true;

        this.mTotalCount = totalCount;

        this.mAdapter = new LazyListAdapter(context);
        this.setAdapter(this.mAdapter);

        if (this.mTotalCount > 0)
        {
            this.mDataList = new ArrayList<Object>();
            this.mAdapterViewHash = new Hashtable<Integer, View>();

            LayoutInflater li = LayoutInflater.from(context);

            // Load progress view
            this.mProgressView = li.inflate(ResourceFinder.getInstance().getLayout("listview_footer"), null);
            ((TextView)this.mProgressView.findViewById(R.id.ListViewFooterTextMessage)).setText(ResourceFinder.getInstance().getString("Common_Loading"));

            // Load the pinned header. Inflating against the list gives it layout params to be
            // measured with, without adding it to the list.
            this.mHeaderView = li.inflate(ResourceFinder.getInstance().getLayout("pinnedheaderlistview_header"), this, false);
            this.mHeaderText = (TextView)this.mHeaderView.findViewById(R.id.Common_System_PinnedHeaderSectionHeaderName);
            this.mHeaderText.setBackgroundResource(sectionHeaderBackgroundResId);
            this.mHeaderViewVisible = false;
            requestLayout();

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
                    configureHeaderView(firstVisibleItem);

                    // Same rule as DigiLazyListView: ask for more once the row before the last
                    // shows, unless everything is loaded or the caller is loading already.
                    if (    firstVisibleItem + visibleItemCount >= totalItemCount - 1
                            && mDataList.size() < mTotalCount
                            && mIsLoading == false)
                    {
                        // Scrolling stays off until notifyDataLoaded re-enables it, which keeps
                        // further moves from repeating the request.
                        mEnableScrolling = false;
                        mListener.onLoad(mDataList.size());
                    }
                }
            });

            // The loading row is tagged "loading" in getView, so taps on it never reach the
            // listener.
            this.setOnItemClickListener(new OnItemClickListener()
            {
                public void onItemClick(AdapterView<?> adapter, View view, int position, long id)
                {
                    if (!"loading".equals(view.getTag()))
                    {
                        mListener.onItemClicked(adapter, view, position, id);
                    }
                }
            });

            this.setOnItemLongClickListener(new OnItemLongClickListener()
            {
                public boolean onItemLongClick(AdapterView<?> adapter, View view, int position, long id)
                {
                    if (!"loading".equals(view.getTag()))
                    {
                        mListener.onItemLongClicked(adapter, view, position, id);
                    }

                    // The long click is always reported as handled, even on the loading row.
                    return true;
                }
            });
        }
        else
        {
            this.mHeaderView = null;
            this.mHeaderViewVisible = false;
        }
    }

    public View getListItemView(int position)
    {
        // Returns null for a position whose row has not been built yet or for the loading row,
        // since neither is cached.
        return this.mAdapterViewHash.get(position);
    }

    // Reset
    public void reset()
    {
        // Listeners and cached row views are kept until the next initialize. With mTotalCount at
        // 0, the adapter count becomes the data size, so no loading row shows.
        this.mTotalCount = 0;
        if (this.mDataList != null)
        {
            this.mDataList.clear();
        }
        this.mHeaderViewVisible = false;
        this.mIsInitialized = false;
    }

    public void notifyDataLoaded()
    {
        // Re-enabling is posted to the view's queue, so it runs after this call returns rather
        // than at once.
        this.mAdapter.notifyDataSetChanged();

        // Enable scrolling
        post(new Runnable()
        {
            @Override
            public void run()
            {
                mEnableScrolling = true;
            }
        });
    }

    public void setEnableScrolling(boolean enable)
    {
        this.mEnableScrolling = enable;
    }

    /************************************************** Pinned header ***********************************************************/
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (mHeaderView != null)
        {
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            mHeaderViewWidth = mHeaderView.getMeasuredWidth();
            mHeaderViewHeight = mHeaderView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);

        if (mHeaderView != null)
        {
            mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);

        if (mHeaderViewVisible)
        {
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }

    /**
     * Shows the name of the section of the top row in the pinned header. When the top row is the
     * last of its section, the header moves up with that row's bottom edge, so the next section's
     * header pushes it out instead of sliding under it.
     */
    private void configureHeaderView(int position)
    {
        if (mHeaderView == null)
            return;

        // Nothing to pin above an empty list or the loading row.
        if (mDataList == null || position < 0 || position >= mDataList.size())
        {
            mHeaderViewVisible = false;
            return;
        }

        try
        {
            int section = mListener.getSectionForPosition(position);
            mHeaderText.setText(mListener.getSectionNameByItemPosition(position));

            int top = 0;
            View firstView = getChildAt(0);

            if (firstView != null
                    && position + 1 < mDataList.size()
                    && mListener.getSectionForPosition(position + 1) != section)
            {
                int bottom = firstView.getBottom();

                if (bottom < mHeaderViewHeight)
                    top = bottom - mHeaderViewHeight;
            }

            // The text may have changed, so the header is measured again before it is placed.
            mHeaderView.measure(MeasureSpec.makeMeasureSpec(mHeaderViewWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mHeaderViewHeight, MeasureSpec.EXACTLY));
            mHeaderView.layout(0, top, mHeaderViewWidth, mHeaderViewHeight + top);
            mHeaderViewVisible = true;
        }
        catch (Exception ex)
        {
            mHeaderViewVisible = false;
            Logger.getInstance().logError(ex);
        }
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
            // Counts one extra row for the loading footer while data is incomplete. Example: 20 of
            // 50 loaded gives 21, 50 of 50 gives 50, and a null list gives 0.
            return mDataList != null ? mDataList.size() < mTotalCount ? mDataList.size() + 1 : mDataList.size() : 0;
        }

        public Object getItem(int position)
        {
            return mDataList != null ? mDataList.get(position) : null;
        }

        public long getItemId(int position)
        {
            long itemId = -1;

            try
            {
                // Any failure, including the loading row whose position equals the data size,
                // yields -1.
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
                // A cached row is returned as is, and convertView is ignored, so each position's
                // view is built only once.
                if (mAdapterViewHash.containsKey(position))
                {
                    view = mAdapterViewHash.get(position);
                }
                else
                {
                    // Position equal to the data size is the loading row. It is not cached, so the
                    // position can become a real item once more data arrives.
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
                        bindSectionHeader(view, position);
                        mAdapterViewHash.put(position, view);
                    }
                }
            }
            catch (Exception ex)
            {
                mListener.onError(ex);
                Logger.getInstance().logError(ex);
            }

            // Null when building the row failed.
            return view;
        }

        /**
         * Shows the row's section header, named after its section, only in the first row of the
         * section. A row layout without a header view has only the pinned header.
         */
        private void bindSectionHeader(View view, int position)
        {
            TextView header = (TextView)view.findViewById(R.id.Common_System_PinnedHeaderSectionHeaderName);

            if (header == null)
                return;

            int section = mListener.getSectionForPosition(position);

            if (mListener.getPositionForSection(section) == position)
            {
                header.setText(mListener.getSectionNameByPosition(section));
                header.setVisibility(View.VISIBLE);
            }
            else
            {
                header.setVisibility(View.GONE);
            }
        }
    }
}
