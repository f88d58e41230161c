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
import android.widget.ImageView;
import android.widget.TextView;

import com.daldaro.common.GSON;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.logging.Logger;
import com.daldaro.sqlite.SipCallLogDataSource;
import com.daldaro.types.digiglass.core.GetMenuGroupListResponse.MenuGroup;
import com.daldaro.types.digiglass.core.MenuItem;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import bralaLin.BaseClasses.BaseFragment;
import bralaLin.Startup.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The right-hand side menu: the communication modules (cabin messages, chat, phone …) in the
 * groups that Settings' communication menu JSON holds, each with its graphic and, for cabin
 * messages and the phone, the count of unread messages or missed calls. Selections go to the host
 * activity, as in UniversalMenuFragment.
 */
public class CommunicationMenuFragment extends BaseFragment implements BaseFragment.OnConnectionStateChangedListener {
    /*
     * Class Constants
     */
    public static class CommunicationMenuButtonSelection {
        public static final int HOME = 1;
    }

    /*
     * Class Variables
     */
    private LayoutInflater mLayoutInflater;
    private ExpandableListView mListView;
    private ExpandableAdapter mExpandableAdapter;
    private CommunicationMenuFragmentListener mListener;
    private Receiver mReceiver = new Receiver();
    private Settings mSettings = Settings.getInstance();


    /*
     * Standard Methods - onCreateview, onActivityCreated, onAttach, onPause
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        mLayoutInflater = inflater;

        view = inflater.inflate(ResourceFinder.getInstance().getLayout("communicationmenu_fragment"), container, false);
        view.setBackgroundResource(ResourceFinder.getInstance().getGraphic("FullMenu_CommunicationMenu_Background"));

        mListView = (ExpandableListView) view.findViewById(R.id.CommunicationMenuFragment_CommunicationMenuListView);

        // A hidden spot: a long press on it asks for the status screen's password.
        view.findViewById(R.id.CommunicationMenuFragment_NavigateToStatus).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    mListener.onCommunicationMenuOpenStatusScreen();
                }
                return true;
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Any failure while building the list is logged and the fragment stays up with whatever
        // part was set.
        try {
            setOnConnectionStateChangedListener(this);

            this.mExpandableAdapter = new ExpandableAdapter(this.getActivity());

            View header = mLayoutInflater.inflate(ResourceFinder.getInstance().getLayout("communicationmenu_header"), null);

            TextView btnHeaderHome = (TextView) header.findViewById(R.id.CommunicationMenu_Header_Home);
            btnHeaderHome.setText(ResourceFinder.getInstance().getString("FullMenu_ListHeaderItemHomeLabel"));
            btnHeaderHome.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onCommunicationMenuButtonSelection(CommunicationMenuButtonSelection.HOME);
                    }
                }
            });

            View footer = mLayoutInflater.inflate(ResourceFinder.getInstance().getLayout("communicationmenu_footer"), null);
            ((TextView) footer.findViewById(R.id.CommunicationMenu_Footer_PackageInstructions)).setText(ResourceFinder.getInstance().getString("FullMenu_CommunicationMenu_PackageInstructions"));

            // As in the universal menu, header and footer go in before setAdapter.
            mListView.addHeaderView(header);
            mListView.addFooterView(footer, null, false);
            mListView.setAdapter(mExpandableAdapter);

            // Groups are only labels: all stay expanded, and a tap on one does not collapse it.
            this.mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });

            this.mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    if (mListener != null) {
                        MenuItem menuItem = (MenuItem) mExpandableAdapter.getChild(groupPosition, childPosition);
                        mListener.onCommunicationMenuSelection(menuItem);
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

        IntentFilter filter = new IntentFilter();

        filter.addAction("com.daldaro.menu.items.communication_menu");
        filter.addAction("com.daldaro.roommessaging.unreadnotification");
        filter.addAction("bralaLin.BralaLinService.Sip.CALL_LOG_CHECKED");

        // Registered on resume and unregistered in onPause, so broadcasts are only handled while
        // the fragment is in the foreground.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, filter);

        // Refreshes the list and its counts, in case they changed while the fragment was paused.
        if (isAdded()) {
            checkState(mSettings.getConnectionState());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement CommunicationMenuFragmentListener; otherwise
            // attaching fails with a ClassCastException.
            mListener = (CommunicationMenuFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement CommunicationMenuFragmentListener");
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
    }

    /*
     * Misc Methods
     */

    @Override
    public void onConnectionStateChanged(int newState) {
        if (isAdded()) {
            checkState(newState);
        }
    }

    /**
     * Unlike the universal menu, the list is the same in every connection state: the phone and
     * chat keep working while the ship's server cannot be reached (FullMenu.Common lets them
     * through), so the last menu the server gave stays.
     */
    @Override
    protected void checkState(int newState) {
        try {
            loadMenuItems();
        } catch (Exception ex) {
            Logger.getInstance().logError(ex);
        }
    }

    /**
     * Throws instead of catching, so checkState or the Receiver logs the failure and the adapter
     * keeps its previous groups. Before the first menu call has stored any JSON there is no list
     * and the menu stays empty.
     */
    private void loadMenuItems() throws Exception {
        String menuItemsJson = mSettings.getCommunicationMenuItemsJson();

        if (menuItemsJson != null) {
            List<MenuGroup> menuGroups = GSON.getInstance().fromJson(menuItemsJson, new TypeToken<ArrayList<MenuGroup>>() {
            }.getType());

            mExpandableAdapter.setGetModuleGroupListResponse(menuGroups);
        }

        // Also redraws the counts when only they have changed.
        mExpandableAdapter.notifyDataSetChanged();

        expandGroups();
    }

    private void expandGroups() {
        int count = this.mExpandableAdapter.getGroupCount();

        for (int position = 0; position < count; position++) {
            this.mListView.expandGroup(position);
        }
    }

    /**
     * The count shown on a module's item: unread cabin messages as the server last reported them,
     * missed calls not yet seen in the call log, and 0 (nothing shown) for the other modules.
     */
    private int getNotificationCount(MenuItem menuItem) {
        int count = 0;

        if (menuItem.getModuleCode().equalsIgnoreCase("CabinMessaging")) {
            count = mSettings.getRoomMessagesUnreadMessageCount();
        } else if (menuItem.getModuleCode().equalsIgnoreCase("Sip")) {
            count = new SipCallLogDataSource(getActivity()).getNotReadIncomingMissedCount();
        }

        return count;
    }

    /*
     * Interface Methods
     */
    public interface CommunicationMenuFragmentListener {
        public void onCommunicationMenuSelection(MenuItem menuItem);

        public void onCommunicationMenuButtonSelection(int item);

        public void onCommunicationMenuOpenStatusScreen();
    }


    /**
     * Backs the list with mMenuGroups. While it is null, every count is 0 and every lookup returns
     * null.
     */
    private class ExpandableAdapter extends BaseExpandableListAdapter {
        private Context mContext = null;
        private List<MenuGroup> mMenuGroups = null;

        public ExpandableAdapter(Context context) {
            mContext = context;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        public Object getChild(int group_position, int item_position) {
            return (mMenuGroups != null) ? mMenuGroups.get(group_position).getMenuItems().get(item_position) : null;
        }

        public long getChildId(int group_position, int item_position) {
            return 0;
        }

        @Override
        public View getChildView(int group_position, int item_position, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildMenuViewHolder p = null;

            if (mMenuGroups != null) {
                // Only views tagged with a child holder are reused; anything else gets a fresh
                // child layout.
                if (convertView != null && convertView.getTag() instanceof ChildMenuViewHolder) {
                    p = (ChildMenuViewHolder) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(mContext).inflate(ResourceFinder.getInstance().getLayout("communicationmenu_childitem"), null);

                    p = new ChildMenuViewHolder();
                    p.childName = (TextView) convertView.findViewById(R.id.CommunicationMenu_ChildItem_Name);
                    p.childGraphic = (ImageView) convertView.findViewById(R.id.CommunicationMenu_ChildItem_Graphic);
                    p.childNotification = (TextView) convertView.findViewById(R.id.CommunicationMenu_ChildItemNotification);

                    convertView.setTag(p);
                }

                MenuItem menuItem = mMenuGroups.get(group_position).getMenuItems().get(item_position);

                p.childName.setText(menuItem.getName());

                // A recycled row may still show another module's graphic until this one loads.
                p.childGraphic.setImageDrawable(null);
                if (menuItem.getGraphic() != null && menuItem.getGraphic().getDefault() != null) {
                    ImageLoader.getInstance().displayImage(menuItem.getGraphic().getDefault(), p.childGraphic);
                }

                int count = 0;
                try {
                    count = getNotificationCount(menuItem);
                } catch (Exception ex) {
                    Logger.getInstance().logError(ex);
                }

                if (count > 0) {
                    p.childNotification.setText(Integer.toString(count));
                    p.childNotification.setVisibility(View.VISIBLE);
                } else {
                    p.childNotification.setVisibility(View.GONE);
                }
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
        public View getGroupView(int group_position, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupMenuViewHolder p = null;

            if (mMenuGroups != null) {
                if (convertView != null && convertView.getTag() instanceof GroupMenuViewHolder) {
                    p = (GroupMenuViewHolder) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(mContext).inflate(ResourceFinder.getInstance().getLayout("communicationmenu_groupitem"), null);

                    p = new GroupMenuViewHolder();
                    p.groupName = (TextView) convertView.findViewById(R.id.CommunicationMenu_GroupItem_Name);

                    convertView.setTag(p);
                }

                p.groupName.setText(mMenuGroups.get(group_position).getName());
            }

            return convertView;
        }

        public boolean hasStableIds() {
            return false;
        }

        /**
         * Keeps the groups that have at least one module.
         */
        public void setGetModuleGroupListResponse(List<MenuGroup> menuGroups) {
            mMenuGroups = new ArrayList<MenuGroup>();

            for (MenuGroup menuGroup : menuGroups) {
                if (menuGroup.getMenuItems().size() > 0) {
                    mMenuGroups.add(menuGroup);
                }
            }
        }
    }

    private class ChildMenuViewHolder {
        TextView childName;
        ImageView childGraphic;
        TextView childNotification;
    }

    private class GroupMenuViewHolder {
        TextView groupName;
    }

    public class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A new menu from the server, or new counts: the list is built again.
                loadMenuItems();
            } catch (Exception ex) {
                Logger.getInstance().logError(ex);
            }
        }
    }
}
