/*
 * Acts as a button that opens a popup dialog holding a DigiLazyListView and tracks which item the
 * user picked. setListener must be called first: it takes the Context from the listener, builds
 * the dialog and the list, and ends by calling the listener's onLoaded. The list is then filled
 * with initializeList, addListData and notifyDataLoaded. Each row shows the listener's text for
 * its item and a check mark on the selected position. Picking an item moves the current selection
 * into the previous one, so setPrevious can restore it; ids come from the listener, and positions
 * index the list's data.
 */
package bralaLin.Controls;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Utils;
import com.daldaro.common.logging.Logger;

import bralaLin.Startup.R;

import java.util.EnumSet;
import java.util.Hashtable;
import java.util.List;

public class DigiListPicker extends DigiBaseButton
{
    // Fields
    private DigiUserDialog mListPickerDialog = null;

    private DigiListPickerListener mListener = null;

    /**
     * Lives inside the dialog's layout and is looked up by createLazyListView.
     */
    private DigiLazyListView mPickerList = null;

    private Context mContext = null;
    private String mDefaultText = null;

    // Current selections
    private int mSelectedId = 0;
    /**
     * -1 means nothing is selected; reset pairs it with an id of 0.
     */
    private int mSelectedPosition = -1;

    // Previous selections
    private int mPreviousSelectedId = 0;
    /**
     * Copied from the current selection on each item click and restored by setPrevious.
     */
    private int mPreviousSelectedPosition = -1;


    public interface DigiListPickerListener
    {
        void onItemSelected(Object item);
        void onPopupButtonClick(DigiUserDialog.DigiDialogButtonType type);
        void onError(Exception e);
        /**
         * Supplies the Context used for inflating views and reading resources, replacing the one
         * given to the constructor.
         */
        Context initialize();
        String getItemText(Object item); // get the text to show in the list item
        void onLoaded();
        int getItemId(Object item);  // get the id of the object
    }

    /** Constructors **/
    public DigiListPicker(Context context)
    {
        super(context);
        this.mContext = context;
    }

    public DigiListPicker(  Context context
                          , AttributeSet attrs)
    {
        super(context, attrs);
        this.mContext = context;
    }

    public DigiListPicker(  Context context
                          , AttributeSet attrs
                          , int defStyle)
    {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    public void setListener(DigiListPickerListener listener)
    {
        this.mListener = listener;
        // The listener's Context replaces the constructor's before initialize builds anything, so
        // the listener must be ready to supply it at this point.
        this.mContext = this.mListener.initialize();
        this.initialize();
    }

    public DigiListPickerListener getListener()
    {
        return this.mListener;
    }

    public void setPopupTitle(String title)
    {
        // Does nothing before setListener has built the dialog.
        if (this.mListPickerDialog != null)
        {
            this.mListPickerDialog.setTitle(title);
        }
    }

    public void configureButtons(EnumSet<DigiUserDialog.DigiDialogButtonType> buttonsToDisplay, Hashtable<DigiUserDialog.DigiDialogButtonType, String> buttonTitles)
    {
        if (this.mListPickerDialog != null)
        {
            this.mListPickerDialog.configureButtons(buttonsToDisplay, buttonTitles);
            ViewGroup.LayoutParams params = this.mPickerList.getLayoutParams();
            // Fixes the list at 200 density-independent pixels; with a density factor of 1.5 this
            // gives (int)300.0 = 300 pixels.
            params.height = (int)((float)200 * com.daldaro.common.Utils.GetDisplayDensity(this.mContext));
            this.mPickerList.setLayoutParams(params);
        }
    }

    public void initializeList(int totalCount)
    {
        // Uses the listener's Context and must follow setListener, because mPickerList is created
        // there.
        this.mPickerList.initialize(this.mContext, totalCount);
    }

    public boolean isListInitialized()
    {
        return this.mPickerList.mIsInitialized;
    }

    public void notifyDataLoaded()
    {
        this.mPickerList.notifyDataLoaded();
    }

    public boolean isPopupOpen()
    {
        return this.mListPickerDialog.isShowing();
    }

    public void addListData(Object object)
    {
        // Adds to the list's live data; rows appear only after notifyDataLoaded. initializeList
        // must have had a positive count, or the data list is null.
        this.mPickerList.getData().add(object);
    }

    public void setDefaultText(String defaultText)
    {
        this.mDefaultText = defaultText;
        this.setText(this.mDefaultText);
    }

    public void reset()
    {
        // The check must be hidden before the position is cleared, because hideCheck finds the row
        // through mSelectedPosition. The previous selection is kept.
        this.hideCheck();
        this.mSelectedId = 0;
        this.mSelectedPosition = -1;
        this.setText(this.mDefaultText);
    }

    public void showDialog()
    {
        this.mListPickerDialog.show();
    }

    public void closeDialog()
    {
        this.mListPickerDialog.dismiss();
    }

    public long getPreviousSelectedId()
    {
        return this.mPreviousSelectedId;
    }

    public long getPreviousSelectedPosition()
    {
        return this.mPreviousSelectedPosition;
    }

    public Object getPreviousSelectedObject()
    {
        // -1 yields null; any other position must lie within the loaded data.
        Object item = this.mPreviousSelectedPosition >= 0 ? this.mPickerList.getData().get(this.mPreviousSelectedPosition) : null;
        return item;
    }

    public void setPreviousSelection(int id, int position)
    {
        this.mPreviousSelectedId = id;
        this.mPreviousSelectedPosition = position;
    }

    public long getSelectedId()
    {
        return this.mSelectedId;
    }

    public long getSelectedPosition()
    {
        return this.mSelectedPosition;
    }

    public void setSelection(int id, int position)
    {
        // Only stores the values; the check mark and the button text are not changed here.
        this.mSelectedId = id;
        this.mSelectedPosition = position;
    }

    public Object getSelectedObject()
    {
        Object item = this.mSelectedPosition >= 0 ? this.mPickerList.getData().get(this.mSelectedPosition) : null;
        return item;
    }

    private void hideCheck()
    {
        if (this.mSelectedPosition >= 0)
        {
            // Relies on the view the lazy list cached when this row was built; a row that was
            // never displayed has no cached view.
            View selectedView = this.mPickerList.getListItemView(this.mSelectedPosition);
            ((ImageView)selectedView.findViewById(R.id.Common_System_ListPickerPopupListItemCheck)).setVisibility(View.INVISIBLE);
        }
    }

    private void showCheck()
    {
        if (this.mSelectedPosition >= 0)
        {
            View selectedView = this.mPickerList.getListItemView(this.mSelectedPosition);
            ((ImageView)selectedView.findViewById(R.id.Common_System_ListPickerPopupListItemCheck)).setVisibility(View.VISIBLE);
        }

    }

    public void setPrevious()
    {
        // The check is hidden on the current row before the positions swap, then shown on the
        // restored row. Restoring -1 shows no check.
        this.hideCheck();
        this.mSelectedId = this.mPreviousSelectedId;
        this.mSelectedPosition = this.mPreviousSelectedPosition;
        this.showCheck();
    }


    private void initialize()
    {
        // Get assets
        AssetManager assets = this.mContext.getAssets();

        // State-based text colours and background let the button look selected while its popup is
        // open. The click handler and the dialog's dismiss listener toggle setSelected.
        this.setTextColor(Utils.createColorStateListSelector(
                this.mContext
                , ResourceFinder.getInstance().getColor("Common_System_ListPickerSelectedTextColor")
                , ResourceFinder.getInstance().getColor("Common_System_ListPickerUnselectedTextColor")
                , ResourceFinder.getInstance().getColor("Common_System_ListPickerPressedTextColor")));

        this.setBackgroundDrawable(Utils.createStateListDrawable(
                this.mContext
                , ResourceFinder.getInstance().getGraphic("Common_System_ListPickerSelected")
                , ResourceFinder.getInstance().getGraphic("Common_System_ListPickerUnselected")
                , ResourceFinder.getInstance().getGraphic("Common_System_ListPickerPressed")));

        this.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mListPickerDialog.show();
                setSelected(true);
            }
        });

        // Order matters: the list is looked up inside the dialog, so the popup must exist first,
        // and onLoaded runs only once both exist.
        this.createPopup(assets);

        this.createLazyListView(assets);

        this.mListener.onLoaded();
    }

    // Create popup
    private void createPopup(AssetManager assets)
    {
        LayoutInflater li = LayoutInflater.from(this.mContext);

        // Create picker popup
        View dialogView = li.inflate(ResourceFinder.getInstance().getLayout("listpicker_popup"), null);

        this.mListPickerDialog = new DigiUserDialog(this.mContext, dialogView);

        this.mListPickerDialog.setListener(new DigiUserDialog.DigiUserDialogListener()
        {
            @Override
            public void onDialogDismissed()
            {
                // Clears the selected state that was set when the popup was opened.
                setSelected(false);
            }

            @Override
            public void onButtonClicked(DigiUserDialog.DigiDialogButtonType type)
            {
                mListener.onPopupButtonClick(type);
            }
        });
    }

    // Create lazy list view
    private void createLazyListView(AssetManager assets)
    {
        // The list is part of the inflated popup layout, so it is found through the dialog rather
        // than this button.
        this.mPickerList = (DigiLazyListView)this.mListPickerDialog.findViewById(R.id.Common_System_ListPickerPopupList);
        this.mPickerList.setDivider(Utils.createDrawable(this.mContext, ResourceFinder.getInstance().getGraphic("Common_System_ListPickerListDivider")));
        this.mPickerList.setSelector(Utils.createDrawable(this.mContext, ResourceFinder.getInstance().getGraphic("Common_System_ListPickerListSelector")));

        this.mPickerList.setListener(new DigiLazyListView.DigiLazyListListener()
        {
            // Nothing is loaded on scroll here; the owner supplies items through addListData.
            public void onLoad(int currentItemCount)
            {
            }

            public View getView(int position, View convertView, ViewGroup parent, Object item)
            {
                View view = null;

                try
                {
                    // Get layout inflator
                    LayoutInflater li = LayoutInflater.from(mContext);

                    // A new row is inflated for each position. The lazy list caches it, so this
                    // runs once per position until that cache is recreated.
                    view = li.inflate(ResourceFinder.getInstance().getLayout("listpicker_popuplist"), null);

                    List<Object> listData = mPickerList.getData();

                    // Set up the check mark image
                    ImageView check = (ImageView)view.findViewById(R.id.Common_System_ListPickerPopupListItemCheck);
                    check.setImageResource(ResourceFinder.getInstance().getGraphic("Common_System_Check"));
                    // Only the selected row is made visible here; any other row keeps the
                    // visibility set in its layout.
                    if (mSelectedPosition == position)
                    {
                        check.setVisibility(View.VISIBLE);
                    }

                    TextView itemText = (TextView)view.findViewById(R.id.Common_System_ListPickerPopupListItemText);
                    itemText.setText(mListener.getItemText(listData.get(position)));
                    itemText.setTextColor(Utils.createColorStateListSelector(
                            DigiListPicker.this.mContext
                            , ResourceFinder.getInstance().getColor("Common_System_ListPickerListSelectedTextColor")
                            , ResourceFinder.getInstance().getColor("Common_System_ListPickerListUnselectedTextColor")
                            , ResourceFinder.getInstance().getColor("Common_System_ListPickerListPressedTextColor")));
                }
                catch (Exception ex)
                {
                    mListener.onError(ex);
                    Logger.getInstance().logError(ex);
                }

                return view;
            }


            public long getItemId(Object object)
            {
                return mListener.getItemId(object);
            }

            public void onError(Exception e)
            {
                mListener.onError(e);
            }

            public void onItemClicked(AdapterView<?> adapter, View view, int position, long itemId)
            {
                // The current selection becomes the previous one before it is replaced. Example:
                // with position 2 selected, clicking position 5 leaves previous 2 and selected 5.
                mPreviousSelectedId = mSelectedId;
                mPreviousSelectedPosition = mSelectedPosition;

                // Runs while mSelectedPosition still names the old row, so the old row's check is
                // the one hidden.
                hideCheck();

                List<Object> listData = mPickerList.getData();

                Object item = listData.get(position);
                mSelectedPosition = position;
                // The id comes from the listener's int getItemId, not from the adapter's itemId
                // argument.
                mSelectedId = mListener.getItemId(item);
                showCheck();
                // The listener is told only after the check mark has moved to the new row.
                mListener.onItemSelected(item);
            }

            public void onItemLongClicked(AdapterView<?> adapter, View view, int position, long itemId)
            {
            }

        });
    }
}
