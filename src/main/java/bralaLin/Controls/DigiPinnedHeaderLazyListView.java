package bralaLin.Controls;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.daldaro.common.ResourceFinder;
import com.daldaro.common.logging.Logger;

import bralaLin.Startup.R;

/**
 * DigiLazyListView with sections: the rows of the data list are grouped into sections that the
 * listener works out. The first row of each section shows the section's name in its own header
 * view (Common_System_PinnedHeaderSectionHeaderName, hidden in the other rows), and the header of
 * the section at the top of the list stays pinned there while its rows scroll under it, until the
 * next section's header pushes it up.
 */
public class DigiPinnedHeaderLazyListView extends DigiLazyListView
{
    public interface DigiPinnedHeaderLazyListListener extends DigiLazyListListener
    {
        /** The position of the first row of a section. */
        int getPositionForSection(int section);
        /** The section a row belongs to. */
        int getSectionForPosition(int position);
        /** The name of a section, by section index. */
        String getSectionNameByPosition(int section);
        /** The name of the section a row belongs to, by row position. */
        String getSectionNameByItemPosition(int position);
    }

    private DigiPinnedHeaderLazyListListener mListener = null;

    // The pinned header, drawn over the list rather than added to it.
    private View mHeaderView = null;
    private TextView mHeaderText = null;
    private boolean mHeaderViewVisible = false;
    private int mHeaderViewWidth = 0;
    private int mHeaderViewHeight = 0;

    public DigiPinnedHeaderLazyListView(Context context)
    {
        super(context);
    }

    public DigiPinnedHeaderLazyListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public DigiPinnedHeaderLazyListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setListener(final DigiPinnedHeaderLazyListListener listener)
    {
        this.mListener = listener;

        // The rows come from the listener; each new row gets its section header before the list
        // keeps it.
        super.setListener(new DigiLazyListListener()
        {
            public long getItemId(Object object)
            {
                return listener.getItemId(object);
            }

            public View getView(int position, View convertView, ViewGroup parent, Object item)
            {
                View view = listener.getView(position, convertView, parent, item);
                bindSectionHeader(view, position);
                return view;
            }

            public void onError(Exception e)
            {
                listener.onError(e);
            }

            public void onItemClicked(AdapterView<?> adapter, View view, int position, long itemId)
            {
                listener.onItemClicked(adapter, view, position, itemId);
            }

            public void onItemLongClicked(AdapterView<?> adapter, View view, int position, long itemId)
            {
                listener.onItemLongClicked(adapter, view, position, itemId);
            }

            public void onLoad(int currentItemCount)
            {
                listener.onLoad(currentItemCount);
            }
        });
    }

    // Initialize
    public void initialize(final Context context, int totalCount, int sectionHeaderBackgroundResId)
    {
        // As in DigiLazyListView, a totalCount of 0 or less sets up no pinned header.
        super.initialize(context, totalCount);

        this.mHeaderView = null;
        this.mHeaderViewVisible = false;

        if (totalCount > 0)
        {
            // Load the pinned header. Inflating against the list gives it layout params to be
            // measured with, without adding it to the list.
            this.mHeaderView = LayoutInflater.from(context).inflate(ResourceFinder.getInstance().getLayout("pinnedheaderlistview_header"), this, false);
            this.mHeaderText = (TextView)this.mHeaderView.findViewById(R.id.Common_System_PinnedHeaderSectionHeaderName);
            this.mHeaderText.setBackgroundResource(sectionHeaderBackgroundResId);
            requestLayout();
        }
    }

    // Reset
    @Override
    public void reset()
    {
        super.reset();
        this.mHeaderViewVisible = false;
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

    /**
     * The list calls this each time it tells its scroll listener that the rows moved.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
        configureHeaderView(getFirstVisiblePosition());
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
        if (getData() == null || position < 0 || position >= getData().size())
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
                    && position + 1 < getData().size()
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
