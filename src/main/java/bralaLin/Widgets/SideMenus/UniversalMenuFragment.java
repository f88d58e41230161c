/*
 * Builds a side-menu fragment: a header with property, guest, room and shortcut labels sits above
 * an expandable list of menu groups. onAttach captures the host activity as the callback target,
 * and onActivityCreated inflates the header, wires its click listeners and attaches the adapter.
 * onResume registers a local broadcast receiver and applies the current connection state.
 * checkState then sets header visibility and fills the list either from the universal-menu JSON in
 * Settings plus a locally built settings group, or from a disconnected-modules JSON resource
 * string. The adapter prunes empty groups, and each bound group view is expanded.
 */
package bralaLin.Widgets.SideMenus;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daldaro.common.DestinationLocationCode;
import com.daldaro.common.GSON;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.logging.Logger;
import com.daldaro.types.digiglass.core.GetMenuGroupListResponse.MenuGroup;
import com.daldaro.types.digiglass.core.MenuItem;
import com.google.gson.reflect.TypeToken;

import bralaLin.BaseClasses.BaseFragment;
import bralaLin.Controls.DigiTextView;
import bralaLin.Startup.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The host activity must implement UniversalMenuFragmentListener (enforced in onAttach). The
 * connection-state listener interface lets BaseFragment push state changes into checkState.
 */
public class UniversalMenuFragment extends BaseFragment implements BaseFragment.OnConnectionStateChangedListener {
    /*
     * Class Constants
     */
    public static class UniversalMenuButtonSelection {
        /**
         * Distinct codes passed to onUniversalMenuButtonSelection so the host can tell which
         * header label was tapped.
         */
        public static final int HOME = 1;
        public static final int CALENDAR = 2;
        public static final int REGISTER = 3;
        public static final int PROPERTY_SELECTION = 4;
    }

    /*
     * Class Variables
     */
    private LayoutInflater mLayoutInflater;
    /**
     * Holds mHeader as a header view plus the adapter's groups; looked up in onCreateView,
     * configured in onActivityCreated.
     */
    private ExpandableListView mListView;
    /**
     * Created in onActivityCreated, so checkState and the receiver depend on that having run
     * first.
     */
    private ExpandableAdapter mExpandableAdapter;
    private TextView mPropertyname;
    private TextView mChangeProperty;
    private LinearLayout mHeader;
    /**
     * Set in onAttach to the host activity; most click handlers null-check it before forwarding.
     */
    private UniversalMenuFragmentListener mListener;
    /**
     * These header views stay null until onActivityCreated finds them; checkState dereferences
     * them directly.
     */
    private TextView mTvGuestName = null;
    private TextView mTvRoomNumber = null;
    private DigiTextView mBtnHeaderHome = null;
    private DigiTextView mTvHeaderRegister = null;
    private DigiTextView mBtnHeaderMyCalendar = null;
    /**
     * One receiver instance for the fragment's lifetime, so the same object is registered in
     * onResume and unregistered in onPause.
     */
    private Receiver mReceiver = new Receiver();
    /**
     * Shared source of connection state, property, guest, room, language and menu JSON data.
     */
    private Settings mSettings = Settings.getInstance();


    /*
     * Standard Methods - onCreateview, onActivityCreated, onAttach, onPause
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        // Kept because the header is inflated later, in onActivityCreated, not here.
        mLayoutInflater = inflater;

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(ResourceFinder.getInstance().getLayout("universalmenu_fragment"), container, false);
        view.setBackgroundResource(ResourceFinder.getInstance().getGraphic("FullMenu_UniversalMenu_Background"));

        mListView = (ExpandableListView) view.findViewById(R.id.UniversalMenuFragment_LinearLayout_UniversalMenuListView);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The whole setup runs in one try block. An exception is only logged, and every step after
        // the failing one, including later listeners and the adapter, is skipped.
        try {
            // Registers this fragment so connection-state changes arrive through
            // onConnectionStateChanged.
            setOnConnectionStateChangedListener(this);

            // Initialize the expandable list adapter
            this.mExpandableAdapter = new ExpandableAdapter(this.getActivity());

            // Inflate data into views.
            mHeader = (LinearLayout) mLayoutInflater.inflate(ResourceFinder.getInstance().getLayout("universalmenu_header"), null);

            // The header was inflated without a parent, so these lookups search only the header's
            // own tree.
            mPropertyname = (TextView) mHeader.findViewById(R.id.FullMenu_UniversalMenu_PropertyName);
            mChangeProperty = (TextView) mHeader.findViewById(R.id.FullMenu_UniversalMenu_ChangeProperty);

            // The property name and change-property link appear only when several properties
            // exist; otherwise both are GONE and get no click listener.
            if (mSettings.getAreMultiplePropertiesAvailable() == true) {
                mPropertyname.setVisibility(View.VISIBLE);
                mChangeProperty.setVisibility(View.VISIBLE);

                mPropertyname.setText(mSettings.getPropertyName());
                mChangeProperty.setText(ResourceFinder.getInstance().getString("FullMenu_UniversalMenu_ChangeProperty"));

                // Handle the click events for the property name and the change property labels
                View.OnClickListener changePropertyClickListener = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the change property link is clicked, inform the parent activity
                        mListener.onUniversalMenuButtonSelection(UniversalMenuButtonSelection.PROPERTY_SELECTION);
                    }
                };

                // Both labels share one listener, so tapping either one reports
                // PROPERTY_SELECTION.
                mPropertyname.setOnClickListener(changePropertyClickListener);
                mChangeProperty.setOnClickListener(changePropertyClickListener);

            } else {
                mPropertyname.setVisibility(View.GONE);
                mChangeProperty.setVisibility(View.GONE);
            }

            ((TextView) mHeader.findViewById(R.id.UniversalMenu_Header_Home)).setText(ResourceFinder.getInstance().getString("FullMenu_ListHeaderItemHomeLabel"));
            ((TextView) mHeader.findViewById(R.id.UniversalMenu_Header_MyCalendar)).setText(ResourceFinder.getInstance().getString("FullMenu_ListHeaderItemMyCalendarLabel"));
            ((TextView) mHeader.findViewById(R.id.FullMenu_UniversalMenu_HeaderRegister)).setText(ResourceFinder.getInstance().getString("FullMenu_UniversalMenu_Register"));

            // Text and visibility for these two views are set later by checkState, depending on
            // the connection state.
            mTvGuestName = (TextView) mHeader.findViewById(R.id.UniversalMenu_Header_GuestName);
            mTvRoomNumber = (TextView) mHeader.findViewById(R.id.UniversalMenu_Header_RoomNumber);

            mBtnHeaderHome = (DigiTextView) mHeader.findViewById(R.id.UniversalMenu_Header_Home);

            // Home forwards HOME to the host only when a listener is attached.
            mBtnHeaderHome.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (mListener != null) {
                        mListener.onUniversalMenuButtonSelection(UniversalMenuButtonSelection.HOME);
                    }
                }
            });

            mBtnHeaderMyCalendar = (DigiTextView) mHeader.findViewById(R.id.UniversalMenu_Header_MyCalendar);
            // The calendar label is wired here, but each of the four branches in checkState hides
            // it.
            mBtnHeaderMyCalendar.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    Toast.makeText(getActivity(), "My Calendar", Toast.LENGTH_SHORT).show();
                    if (mListener != null) {
                        mListener.onUniversalMenuButtonSelection(UniversalMenuButtonSelection.CALENDAR);
                    }
                }
            });

            // Only the second branch of checkState makes this register label visible; the others
            // hide it.
            mTvHeaderRegister = (DigiTextView) mHeader.findViewById(R.id.FullMenu_UniversalMenu_HeaderRegister);
            mTvHeaderRegister.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onUniversalMenuButtonSelection(UniversalMenuButtonSelection.REGISTER);
                    }
                }
            });

            // The header is added before setAdapter because older ListView implementations reject
            // addHeaderView after an adapter is set.
            mListView.addHeaderView(mHeader);
            mListView.setAdapter(mExpandableAdapter);

            // Declare handlers
            this.mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                // Child positions are relative to the adapter, so they index straight into the
                // adapter's groups. Returning true consumes the click even when no listener is
                // set.
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    if (mListener != null) {
                        MenuItem menuItem = (MenuItem) mExpandableAdapter.getChild(groupPosition, childPosition);
                        mListener.onUniversalMenuSelection(menuItem);
                    }
                    return true;
                }
            });
        } catch (Exception ex) {
            Logger.getInstance().logError(ex);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both actions are registered, but onReceive acts only on the universal_menu action;
        // current-info notifications arrive and are ignored.
        IntentFilter filter = new IntentFilter();

        filter.addAction("com.daldaro.service.currentinfo.CURRENTINFO_SERVICE_NOTIFICATION");
        filter.addAction("com.daldaro.menu.items.universal_menu");

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, filter);

        // Re-applies the state on every resume, so the header and list catch up with changes made
        // while the fragment was paused.
        if (isAdded()) {
            checkState(mSettings.getConnectionState());
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            // A host that does not implement the interface fails here with a ClassCastException
            // that includes the activity's description.
            mListener = (UniversalMenuFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Matches the registration in onResume. Broadcasts sent while paused are missed, but the
        // next onResume re-applies the state.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
    }

    /*
     * Misc Methods
     */

    @Override
    public void onConnectionStateChanged(int newState) {
        // Changes are ignored while the fragment is detached, since checkState touches views and
        // resources.
        if (isAdded()) {
            checkState(newState);
        }

    }

    @Override
    protected void checkState(int newState) {
        // The newState argument is not read; the state is queried from Settings. Branches are
        // tested in the order 20, 36, 24, 40 and the first match wins. If none match, the header
        // and list keep their current contents.
        try {


            // State 20: guest name and room are shown, calendar and register are hidden, and the
            // full menu with the settings group is loaded.
            if (mSettings.compareConnectionState(20)) {
                mTvGuestName.setText(mSettings.getGuestName().toUpperCase());
                mTvGuestName.setVisibility(View.VISIBLE);
                // getString here is the private overload that returns its argument unchanged. The
                // text is the resource label, a space and the room number, upper-cased; for
                // example, label L and room 1204 give "L 1204".
                mTvRoomNumber.setText((getString(ResourceFinder.getInstance().getString("FullMenu_UniversalMenu_StateRoomLabel")) + " " + mSettings.getRoomNumber()).toUpperCase());
                mTvRoomNumber.setVisibility(View.VISIBLE);
                mBtnHeaderMyCalendar.setVisibility(View.GONE);
                mTvHeaderRegister.setVisibility(View.GONE);

                loadMenuItems();
            } else if (mSettings.compareConnectionState(36)) {
                // State 36: guest and room are hidden, register is shown, and the full menu is
                // loaded.
                mTvGuestName.setVisibility(View.GONE);
                mTvRoomNumber.setVisibility(View.GONE);
                mTvHeaderRegister.setVisibility(View.VISIBLE);

                mBtnHeaderMyCalendar.setVisibility(View.GONE);

                loadMenuItems();
            } else if (mSettings.compareConnectionState(24)) {

                // State 24: guest and room are shown as in state 20, but the list is filled with
                // the disconnected modules.
                mTvGuestName.setText(mSettings.getGuestName().toUpperCase());
                mTvGuestName.setVisibility(View.VISIBLE);
                mTvRoomNumber.setText((getString(ResourceFinder.getInstance().getString("FullMenu_UniversalMenu_StateRoomLabel")) + " " + mSettings.getRoomNumber()).toUpperCase());
                mTvRoomNumber.setVisibility(View.VISIBLE);
                mTvHeaderRegister.setVisibility(View.GONE);
                mBtnHeaderMyCalendar.setVisibility(View.GONE);

                loadDisconnectedModules();
            } else if (mSettings.compareConnectionState(40)) {
                // State 40: every optional header item is hidden and the disconnected modules are
                // loaded.
                mTvGuestName.setVisibility(View.GONE);
                mTvRoomNumber.setVisibility(View.GONE);
                mTvHeaderRegister.setVisibility(View.GONE);
                mBtnHeaderMyCalendar.setVisibility(View.GONE);

                loadDisconnectedModules();

            }

        } catch (Exception ex) {
            Logger.getInstance().logError(ex);
        }
    }

    private void loadMenuItems() throws Exception {
        // Parses the stored JSON into a list of groups, then appends the settings group so it
        // appears last. Failures propagate through the declared throws clause to the caller's
        // catch.
        List<MenuGroup> menuGroups = GSON.getInstance().fromJson(mSettings.getUniversalMenuItemsJson(), new TypeToken<ArrayList<MenuGroup>>() {
        }.getType());

        menuGroups.addAll(getSettingsModules());
        // The setter prunes groups with no items before the notify below refreshes the list.
        mExpandableAdapter.setGetModuleGroupListResponse(menuGroups);
        mExpandableAdapter.notifyDataSetChanged();

        // Expansion runs after the data change so the newly set groups open.
        expandGroups();
    }

    private void expandGroups() {
        int count = this.mExpandableAdapter.getGroupCount();

        // Positions run from 1 to count and expand position - 1, covering indices 0 to count - 1.
        // With 3 groups, indices 0, 1 and 2 are expanded; with 0 groups, nothing is.
        for (int position = 1; position <= count; position++) {
            //Expand all the groups
            this.mListView.expandGroup(position - 1);
        }
    }

    /**
     * This method load the list of digimodules when the guest is checked out/pending checkout, basically when the digibox is on disconnected state
     */
    private void loadDisconnectedModules() {
        try {

            // The disconnected list comes from a resource string holding JSON groups. If parsing
            // fails, the adapter keeps its previous data and the error is only printed.
            List<MenuGroup> disconnectedModules = GSON.getInstance().fromJson(ResourceFinder.getInstance().getString("FullMenu_UniversalMenu_DisconnectedModules"), new TypeToken<ArrayList<MenuGroup>>() {
            }.getType());

            mExpandableAdapter.setGetModuleGroupListResponse(disconnectedModules);
            mExpandableAdapter.notifyDataSetChanged();

            expandGroups();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method prepares the menu group which contains the system modules (from settings)
     */
    private List<MenuGroup> getSettingsModules() {
        MenuItem modRegister;
        MenuItem modLanguages;
        MenuItem modTermsConditions;
        MenuItem modAbout;

        // Returns a one-element list: a single settings group named from resources, holding up to
        // four items.
        List<MenuGroup> menuGroups = new ArrayList<MenuGroup>();

        MenuGroup settingsModItems = new MenuGroup();
        settingsModItems.setName(ResourceFinder.getInstance().getString("FullMenu_UniversalMenu_Settings"));

        // Register appears only when the SERVER_AVAILABLE state matches. Its label switches to
        // Unregister when REGISTERED also matches, while the module code stays "Register" in both
        // cases.
        if (this.mSettings.compareConnectionState(Settings.ConnectionState.SERVER_AVAILABLE)) {
            modRegister = new MenuItem();

            if (this.mSettings.compareConnectionState(Settings.ConnectionState.REGISTERED)) {
                modRegister.setName(ResourceFinder.getInstance().getString("FullMenu_UniversalMenu_Unregister"));
            } else {
                modRegister.setName(ResourceFinder.getInstance().getString("FullMenu_UniversalMenu_Register"));
            }

            modRegister.setModuleCode("Register");

            DestinationLocationCode destinationLocationCodeRegister = new DestinationLocationCode();
            destinationLocationCodeRegister.setModuleCode(modRegister.getModuleCode());

            settingsModItems.getMenuItems().add(modRegister);
        }

        // Languages is added only when more than one language is supported; with exactly one, the
        // item is omitted.
        if (this.mSettings.getLanguagesSupported().size() > 1) {
            //check if the prop data have more than 1 supported languages

            modLanguages = new MenuItem();
            modLanguages.setName(ResourceFinder.getInstance().getString("FullMenu_UniversalMenu_Languages"));
            modLanguages.setModuleCode("Languages");

            settingsModItems.getMenuItems().add(modLanguages);
        }

        // Terms and About are added unconditionally, so this group always has at least two items
        // and survives the adapter's empty-group pruning.
        modTermsConditions = new MenuItem();
        modTermsConditions.setName(ResourceFinder.getInstance().getString("FullMenu_UniversalMenu_Terms"));
        modTermsConditions.setModuleCode("TermsAndConditions");

        settingsModItems.getMenuItems().add(modTermsConditions);

        modAbout = new MenuItem();
        modAbout.setName(ResourceFinder.getInstance().getString("FullMenu_UniversalMenu_About"));
        modAbout.setModuleCode("About");

        settingsModItems.getMenuItems().add(modAbout);


        menuGroups.add(settingsModItems);

        return menuGroups;
    }

    /**
     * Returns its argument as is, so calls with a String in this class yield the resource text
     * itself rather than going through Fragment.getString(int).
     */
    private String getString(String string) {

        return string;
    }

    /*
     * Interface Methods
     */
    public interface UniversalMenuFragmentListener {
        /**
         * Receives the MenuItem of a tapped list child; the other method receives one of the
         * UniversalMenuButtonSelection codes.
         */
        public void onUniversalMenuSelection(MenuItem menuItem);

        public void onUniversalMenuButtonSelection(int item);
    }


    /**
     * Backed by mMenuGroups. While that list is null, it reports zero groups and its item getters
     * return null.
     */
    private class ExpandableAdapter extends BaseExpandableListAdapter {
        private Context mContext = null;
        private List<MenuGroup> mMenuGroups = null;

        public ExpandableAdapter(Context context) {
            mContext = context;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Every child is selectable, which lets the list's child-click listener fire.
            return true;
        }


        /**
         * Nulls the list and notifies, so the view empties before the setter assigns new data.
         */
        private void clearModuleGroupList() {
            mMenuGroups = null;

            notifyDataSetChanged();
        }

        public Object getChild(int group_position, int item_position) {

            // Positions come from the list view and are used as is, without bounds checks.
            return (mMenuGroups != null) ? mMenuGroups.get(group_position).getMenuItems().get(item_position) : null;
        }

        public long getChildId(int group_position, int item_position) {

            // Ids are always 0; this matches hasStableIds returning false, so the list does not
            // rely on them.
            return 0;
        }

        @Override
        public View getChildView(final int group_position, final int item_position, boolean isLastChild, View convertView, ViewGroup parent) {

            String module_name = "";

            ChildMainMenuViewHolder p = null;

            // A recycled view is reused only if its tag is a child holder; any other view is
            // replaced by a fresh inflation with a new holder.
            if (mMenuGroups != null) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(ResourceFinder.getInstance().getLayout("universalmenu_childitem"), null);

                    p = new ChildMainMenuViewHolder();

                    p.childName = (TextView) convertView.findViewById(R.id.UniversalMenu_ChildItem_Name);

                    convertView.setTag(p);
                } else {
                    if (convertView.getTag() instanceof ChildMainMenuViewHolder) {
                        p = (ChildMainMenuViewHolder) convertView.getTag();
                    } else {
                        convertView = LayoutInflater.from(mContext).inflate(ResourceFinder.getInstance().getLayout("universalmenu_childitem"), null);

                        p = new ChildMainMenuViewHolder();

                        p.childName = (TextView) convertView.findViewById(R.id.UniversalMenu_ChildItem_Name);

                        convertView.setTag(p);
                    }
                }

                // Reads the item's display name from the current group list on every bind, so
                // renamed items show after the next notify.
                MenuItem menuItem = mMenuGroups.get(group_position).getMenuItems().get(item_position);
                module_name = menuItem.getName();

                //set the module name
                p.childName.setText(module_name);

            }

            return convertView;
        }

        public int getChildrenCount(int group_position) {

            return (mMenuGroups != null) ? mMenuGroups.get(group_position).getMenuItems().size() : 0;
        }

        public Object getGroup(int group_position) {

            return (mMenuGroups != null) ? mMenuGroups.get(group_position) : null;
        }

        public int getGroupCount() {

            return (mMenuGroups != null) ? mMenuGroups.size() : 0;
        }

        public long getGroupId(int group_position) {

            return 0;
        }

        @Override
        public View getGroupView(final int group_position, boolean isExpanded, View convertView, ViewGroup parent) {

            GroupMainMenuViewHolder p = null;

            if (mMenuGroups != null) {
                String group_name = "";

                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(ResourceFinder.getInstance().getLayout("universalmenu_groupitem"), null);

                    p = new GroupMainMenuViewHolder();

                    p.groupName = (TextView) convertView.findViewById(R.id.UniversalMenu_GroupItem_Name);

                    convertView.setTag(p);
                } else {
                    // Same reuse rule as for children: a recycled view is reused only when its tag
                    // is a group holder.
                    if (convertView.getTag() instanceof GroupMainMenuViewHolder) {
                        p = (GroupMainMenuViewHolder) convertView.getTag();
                    } else {
                        convertView = LayoutInflater.from(mContext).inflate(ResourceFinder.getInstance().getLayout("universalmenu_groupitem"), null);

                        p = new GroupMainMenuViewHolder();

                        p.groupName = (TextView) convertView.findViewById(R.id.UniversalMenu_GroupItem_Name);

                        convertView.setTag(p);
                    }
                }

                ExpandableListView eListView = (ExpandableListView) parent;
                // Expanding on every bind means a group the user collapses reopens the next time
                // its view is rebuilt.
                eListView.expandGroup(group_position);

                // Assign the group name.
                group_name = mMenuGroups.get(group_position).getName();

                //set the group name
                p.groupName.setText(group_name);
            }

            return convertView;
        }

        public boolean hasStableIds() {

            return false;
        }

        public void setGetModuleGroupListResponse(List<MenuGroup> menuGroups) {
            // Clears first, then keeps the caller's list object itself, so the pruning below also
            // changes the list the caller passed in.
            clearModuleGroupList();

            this.mMenuGroups = menuGroups;

            if (mMenuGroups != null) {
                // Iterate through the list of module groups.
                for (int i = 0, l = mMenuGroups.size(); i < l; i++) {
                    MenuGroup menuGroup = mMenuGroups.get(i);

                    // If the list of module items is empty.
                    if (menuGroup.getMenuItems().size() <= 0) {
                        //remove the module group
                        mMenuGroups.remove(i);
                        // Both counters step back because removal shifts later groups down one
                        // index; without this, the group after a removed one would be skipped.
                        l--;
                        i--;
                    }
                }
            }
        }
    }

    /**
     * Caches the name TextView found once per inflated row, so rebinding skips findViewById; the
     * group holder below does the same.
     */
    private class ChildMainMenuViewHolder {
        TextView childName;
    }

    private class GroupMainMenuViewHolder {
        TextView groupName;
    }

    public class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                // Only the universal_menu action reloads the list, and it always loads the full
                // menu plus settings group, whatever the connection state. Any failure is logged.
                if (intent.getAction().equals("com.daldaro.menu.items.universal_menu")) {
                    loadMenuItems();
                }

            } catch (Exception ex) {
                Logger.getInstance().logError(ex);
            }
        }
    }
}
