/*
 * Shows one chat thread with a single extension as an Android screen, and lets the user send
 * messages in it. On create it reads the extension, name and guest-history id from the intent. It
 * then loads the stored messages from ChatDataSource into a lazy list, and getView renders each
 * row with a date header, a status line and a left or right bubble. Sending never writes to
 * storage here: it posts a "send_chat" local broadcast, and the receivers registered in onCreate
 * reload the whole thread when the service reports back. Connection, registration, archive and
 * chat-package state decide whether input is shown at all, and a purchase dialog stands in for
 * sending when no package is held.
 */
package bralaLin.Chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldaro.common.ContactListItem;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.Utils;
import com.daldaro.common.logging.Logger;
import com.daldaro.sqlite.ChatDataSource;
import com.daldaro.types.digiglass.modulepackage.ModulePackage;

import bralaLin.Controls.DigiAddressBook;
import bralaLin.Controls.DigiDefaultImageButton;
import bralaLin.Controls.DigiLazyListView;
import bralaLin.Controls.DigiPurchasePackage;
import bralaLin.Controls.DigiTextView;
import bralaLin.Controls.DigiUserDialog;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.Hashtable;
import java.util.TimeZone;

/**
 * Screen for a single chat thread, built on the app's Frame base. Its state is filled once in
 * onCreate and then read by the list renderer, the click listeners and the broadcast receivers,
 * which all run on the same activity instance.
 */
public class ActiveChatSession extends Frame {
    /**
     * Extension of the other party; it keys the message query and is the target of every outgoing
     * broadcast.
     */
    private String _extension = "";
    private DigiLazyListView _listChats = null;
    /**
     * Created with the activity so that onDestroy can always unregister it; bindToService
     * registers it for the service's processed-chat actions.
     */
    private ChatReceiver _chatReceiver = new ChatReceiver();
    private BroadcastReceiver _notRegistered = null;
    private BroadcastReceiver _packageRefreshReceiver = null;
    /**
     * Archive flag read from storage for this guest-history id; 1 hides input and blocks retry
     * links, and it is compared as an Integer against the int literals 0 and 1.
     */
    private Integer _isArchived = 0;
    /**
     * Guest-history id from the intent, defaulting to 0; together with the extension it scopes the
     * thread's messages and the archive lookup.
     */
    private Integer _guestHistoryId = 0;
    private String _name = "";

    /**
     * Dialog offering the chat package, which is shown when sending is attempted without one or
     * when the package state changes while the thread is open.
     */
    private DigiUserDialog _purchasePackageDialog = null;
    private DigiUserDialog _packagePurchasedDialog = null;
    private DigiPurchasePackage _packageView = null;
    /**
     * Created only when the thread has no stored name, so it stays null whenever the add-contact
     * button is hidden.
     */
    private DigiAddressBook _addressBook = null;

    /**
     * Builds the whole screen in one pass. Any exception that is not caught by the inner try skips
     * every later step, including making the page visible, and shows the open-thread error
     * instead.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Hands the layout and the portrait and landscape background graphics, all looked up
            // by key, to the Frame overload that inflates the page.
            onCreate(savedInstanceState, ResourceFinder.getInstance().getLayout("chat_activechatsession"),
                    ResourceFinder.getInstance().getGraphic("Chat_ActiveChatSession_PageBackgroundPortrait"), ResourceFinder.getInstance().getGraphic("Chat_ActiveChatSession_PageBackgroundLandscape"));

            this.getIntent().getStringExtra("ModuleName");

            _extension = this.getIntent().getStringExtra("Extension");
            _name = this.getIntent().getStringExtra("Name");
            // Missing extras give null for the strings and 0 for the id, so a null name falls
            // through to the extension display below.
            _guestHistoryId = this.getIntent().getIntExtra("GuestHistoryId", 0);

            ChatDataSource chatDataSource = new ChatDataSource(this);
            // The archive flag must be known before the footer and input state are chosen further
            // down.
            _isArchived = chatDataSource.getIsArchived(_guestHistoryId);

            TextView sendingText = (TextView) findViewById(R.id.Chat_ActiveChatSession_SendingText);
            sendingText.setText(ResourceFinder.getInstance().getString("Chat_Sending"));

            final TextView textName = (TextView) findViewById(R.id.Chat_ActiveChatSession_GuestName);

            // With a known name the header shows it. Otherwise the header shows the raw extension
            // and offers an add-contact button, whose click relies on the address book created at
            // the end of this branch.
            if (_name != null && !_name.equals("")) {
                textName.setText(_name);
            } else {
                textName.setText(_extension);

                final DigiDefaultImageButton addContactButton = (DigiDefaultImageButton) findViewById(R.id.Chat_ActiveChatSession_AddToContactsButton);
                addContactButton.initializeButton(this, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_AddressBookAddContactButtonSelected"),
                        ResourceFinder.getInstance().getGraphic("Chat_ChatHome_AddressBookAddContactButtonUnselected"),
                        ResourceFinder.getInstance().getGraphic("Chat_ChatHome_AddressBookAddContactButtonPressed"));
                addContactButton.setVisibility(View.VISIBLE);
                addContactButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        _addressBook.showAddContact(_extension);
                        // Hidden on click; onContactAddCancel makes it visible again if the user
                        // backs out of adding.
                        addContactButton.setVisibility(View.GONE);
                    }
                });

                this.initializeAddressBook();
            }

            // Register to receive Chat messages from the service
            this.bindToService();

            // Sent-chat notifications come on their own action and go to a separate receiver,
            // which onDestroy unregisters without a null check because the field is set at
            // construction.
            LocalBroadcastManager.getInstance(this).registerReceiver(_sentChatReceiver, new IntentFilter("com.daldaro.service.chat.chat_sent"));

            // Purchase package dialog
            LayoutInflater li = getLayoutInflater();

            // Both dialogs are built here after bindToService has already registered the
            // package-refresh receiver that uses them.
            createPackagePurchaseDialog(li);

            // Package purchased dialog
            createPackagePurchasedDialog(li);

            // Setting a background resource can replace the view's padding with the drawable's own
            // padding, so the four values are read first and restored after. A failure here is
            // logged and reported but does not stop the rest of onCreate.
            try {
                RelativeLayout headerBar = (RelativeLayout) findViewById(R.id.Chat_ActiveChatSession_HeaderBar);
                int paddingBottom = headerBar.getPaddingBottom();
                int paddingLeft = headerBar.getPaddingLeft();
                int paddingRight = headerBar.getPaddingRight();
                int paddingTop = headerBar.getPaddingTop();

                headerBar.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Chat_ActiveChatSession_HeaderBackground"));
                headerBar.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            } catch (Exception ex) {
                Logger.getInstance().logError(ex);
                showError(getString(ResourceFinder.getInstance().getString("Chat_ErrorOpeningThread")));
            }

            RelativeLayout footerBar = (RelativeLayout) findViewById(R.id.Chat_ActiveChatSession_FooterBar);
            // The footer switches to its disconnected background when the connection state matches
            // mask 544 or the thread is archived.
            if (Settings.getInstance().compareConnectionStateOr(544)
                    || _isArchived == 1) {
                footerBar.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Chat_ActiveChatSession_FooterBackgroundDisconnected"));
            } else {
                footerBar.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Chat_ActiveChatSession_FooterBackground"));
            }

            final DigiDefaultImageButton sendChatButton = (DigiDefaultImageButton) findViewById(R.id.Chat_ActiveChatSession_SendChatButton);
            ImageView notConnectedGraphic = (ImageView) findViewById(R.id.Chat_ActiveChatSession_NotConnectedGraphic);
            notConnectedGraphic.setImageResource(ResourceFinder.getInstance().getGraphic("Chat_ActiveChatSession_NotConnectedGraphic"));
            final TextView notConnectedText = (TextView) findViewById(R.id.Chat_ActiveChatSession_NotConnectedText);
            // The conditions are tested in order and only the first match sets the message. For
            // example, an archived thread while the server is unavailable shows the
            // server-unavailable text and not the archived one. Any match hides the input.
            boolean state = false;

            if (Settings.getInstance().compareConnectionState(Settings.ConnectionState.SERVER_UNAVAILABLE)) {
                notConnectedText.setText(getString(ResourceFinder.getInstance().getString("Chat_NotConnectedMessage")));
                state = true;
            } else if (Settings.getInstance().compareConnectionState(Settings.ConnectionState.UNREGISTERED)) {
                notConnectedText.setText(getString(ResourceFinder.getInstance().getString("Chat_NotRegisteredMessage")));
                state = true;
            } else if (!Settings.getInstance().getChatServerLoggedIn()) {
                notConnectedText.setText(getString(ResourceFinder.getInstance().getString("Chat_ChatServiceError")));
                state = true;
            } else if (_isArchived == 1) {
                notConnectedText.setText(getString(ResourceFinder.getInstance().getString("Chat_PreviousVoyageChatThreadMessage")));
                state = true;
            } else if (Settings.getInstance().getChatPackageState() == 0) {
                notConnectedText.setText(getString(ResourceFinder.getInstance().getString("Chat_NotPurchasedMessage")));
                state = true;
            }

            final EditText messageEdit = (EditText) findViewById(R.id.Chat_ActiveChatSession_ChatTextEdit);

            // In the blocked case the edit box is hidden and gets no watcher. The send button is
            // still initialized and given its click listener below.
            if (state) {
                sendChatButton.setVisibility(View.GONE);
                messageEdit.setVisibility(View.GONE);
                notConnectedGraphic.setVisibility(View.VISIBLE);
                notConnectedText.setVisibility(View.VISIBLE);
            } else {
                // The watcher keeps the send button clickable only while the edit box holds at
                // least one character.
                messageEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Looks the button up again and does not capture the outer local.
                        // Whitespace-only text still enables the button, but sendChat trims it and
                        // sends nothing.
                        DigiDefaultImageButton sendChatButton = (DigiDefaultImageButton) findViewById(R.id.Chat_ActiveChatSession_SendChatButton);
                        if (s.length() == 0) {
                            sendChatButton.setClickable(false);
                        } else {
                            sendChatButton.setClickable(true);
                        }
                    }
                });
            }

            sendChatButton.initializeButton(this, ResourceFinder.getInstance().getGraphic("Chat_ActiveChatSession_SendChatSelected"),
                    ResourceFinder.getInstance().getGraphic("Chat_ActiveChatSession_SendChatUnselected"),
                    ResourceFinder.getInstance().getGraphic("Chat_ActiveChatSession_SendChatPressed"));
            sendChatButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        // Package state 0 opens the purchase dialog in place of sending. The typed
                        // text stays in the box, so onPackagePurchased can send it once the
                        // purchase completes.
                        if (Settings.getInstance().getChatPackageState() != 0) {
                            sendChat();
                        } else {
                            _purchasePackageDialog.show();
                        }
                    } catch (Exception ex) {
                        Logger.getInstance().logError(ex);
                    }
                }
            });

            // The list listener has to be set before getChats, because getChats initializes the
            // list and triggers rendering through that listener.
            _listChats = (DigiLazyListView) findViewById(R.id.Chat_ActiveChatSession_ChatsList);
            initializeChatsList();
            this.getChats();

            // Starts unclickable because the edit box is empty; the text watcher enables it later.
            sendChatButton.setClickable(false);

            // The page is revealed only after every earlier step succeeded.
            RelativeLayout page = (RelativeLayout) findViewById(R.id.Chat_ActiveChatSession_Page);
            page.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            Logger.getInstance().logError(ex);
            showError(getString(ResourceFinder.getInstance().getString("Chat_ErrorOpeningThread")));
        }
    }

    /**
     * Left empty, so connection-state changes reported through the base class do not re-evaluate
     * this screen after creation.
     */
    @Override
    protected void checkState(int state) {
    }

    /**
     * Creates the address book used by the add-contact button and wires its callbacks to the
     * header and storage. Errors are logged and shown and are not rethrown.
     */
    private void initializeAddressBook() throws Exception {
        try {
            _addressBook = new DigiAddressBook(this);

            // Set the listener
            _addressBook.setListener(new DigiAddressBook.DigiAddressBookListener() {

                @Override
                public void onLoaded() {
                }

                // After a contact is added, the header shows the new name. The stored chats for
                // that extension are renamed too, so the name is available the next time a thread
                // is opened.
                @Override
                public void onContactAdded(String contactName, String contactExtension) {
                    try {

                        TextView textName = (TextView) findViewById(R.id.Chat_ActiveChatSession_GuestName);
                        textName.setText(contactName);

                        // Update the stored chats with the new name
                        ChatDataSource chatDataSource = new ChatDataSource(ActiveChatSession.this);
                        chatDataSource.updateName(contactExtension, contactName);
                    } catch (Exception ex) {
                        Logger.getInstance().logError(ex);
                    }
                }

                @Override
                public void onContactUpdated(String contactName, String contactExtension) {

                }

                @Override
                public void onContactDeleted(String contactExtension) {

                }

                // Restores the add-contact button that was hidden when the add flow started.
                @Override
                public void onContactAddCancel() {
                    DigiDefaultImageButton addContactButton = (DigiDefaultImageButton) findViewById(R.id.Chat_ActiveChatSession_AddToContactsButton);
                    addContactButton.setVisibility(View.VISIBLE);
                }

                @Override
                public void onItemClicked(ContactListItem item) {
                }

                @Override
                public void onError(int errorCode) {
                    // Only error code 2 is shown to the user, as the delete-contact error; every
                    // other code is ignored here.
                    if (errorCode == 2) {
                        showError(getString(ResourceFinder.getInstance().getString("Common_DeleteContactError")));
                    }
                }

                @Override
                public void onActionButtonClicked(String name, String extension) {
                }
            });

            _addressBook.load(true, true, false, false, true);
        } catch (Exception ex) {
            Logger.getInstance().logError(ex);
            showError(getString(ResourceFinder.getInstance().getString("Chat_GeneralError")));
        }
    }

    /**
     * Calls the base teardown first, then destroys the package view and both dialogs, and then
     * unregisters the four local broadcast receivers that onCreate and bindToService registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            if (_packageView != null) {
                _packageView.destroy();
            }

            if (_purchasePackageDialog != null) {
                _purchasePackageDialog.destroy();
            }


            if (_packagePurchasedDialog != null) {
                _packagePurchasedDialog.destroy();
            }

            if (_packageRefreshReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(_packageRefreshReceiver);
            }

            if (_chatReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(_chatReceiver);
            }

            if (_notRegistered != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(_notRegistered);
            }

            LocalBroadcastManager.getInstance(this).unregisterReceiver(_sentChatReceiver);
        } catch (Exception ex) {
            Logger.getInstance().logError(ex);
            showError(getString(ResourceFinder.getInstance().getString("Chat_ErrorOpeningThread")));
        }
    }

    /**
     * Registers the three service receivers this screen needs. The first reloads the thread and
     * resets the input, the second reports a not-registered login error, and the third reacts to
     * package changes while the thread is open.
     */
    private void bindToService() throws Exception {
        try {
            // All seven processed-chat actions are sent to the same ChatReceiver, which does not
            // tell them apart except for CHAT_RECEIVED_PROCESSED.
            IntentFilter filters = new IntentFilter();
            filters.addAction("bralaLin.BralaLinService.Chat.CHAT_RECEIVED_PROCESSED");
            filters.addAction("bralaLin.BralaLinService.Chat.SEND_MESSAGE_PROCESSED");
            filters.addAction("bralaLin.BralaLinService.Chat.SEND_MESSAGE_ERRORUNKNOWN_PROCESSED");
            filters.addAction("bralaLin.BralaLinService.Chat.SEND_MESSAGE_ERRORINVALIDEXTENSION_PROCESSED");
            filters.addAction("bralaLin.BralaLinService.Chat.SEND_MESSAGE_ERROREXTENSIONOFFLINE_PROCESSED");
            filters.addAction("bralaLin.BralaLinService.Chat.SEND_MESSAGE_NOT_AUTHORIZED_PROCESSED");
            filters.addAction("bralaLin.BralaLinService.Chat.MESSAGE_DELIVERED_PROCESSED");

            LocalBroadcastManager.getInstance(this).registerReceiver(_chatReceiver, filters);

            _notRegistered = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    showError(getString(ResourceFinder.getInstance().getString("Chat_NotRegisteredMessage")));
                }
            };

            LocalBroadcastManager.getInstance(this).registerReceiver(_notRegistered, new IntentFilter("bralaLin.BralaLinService.Chat.LOGIN_ERRORNOTREGISTERED"));

            // If the package has been purchased or has expired while the thread was open
            _packageRefreshReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        ModulePackage modulePackage = Utils.getModulePackage("Chat");

                        if (modulePackage != null) {
                            if (modulePackage.getIsPurchased() && Settings.getInstance().getChatPackageState() == 0) {
                                _packagePurchasedDialog.setTitle(getString(ResourceFinder.getInstance().getString("Chat_PackagePurchasedDialogTitle")));
                                TextView messageText = (TextView) _packagePurchasedDialog.findViewById(R.id.Chat_ChatHome_CommonDialogMessage);
                                messageText.setText(getString(ResourceFinder.getInstance().getString("Chat_PackagePurchasedDialogMessage")));
                                _packageView.setModulePackage(modulePackage);
                                _packageView.refreshUi();
                                _purchasePackageDialog.show();
                            } else if (!modulePackage.getIsPurchased() &&
                                    (Settings.getInstance().getChatPackageState() == 1 || Settings.getInstance().getChatPackageState() == 2)) {
                                _purchasePackageDialog.setTitle(getString(ResourceFinder.getInstance().getString("Chat_PackageExpiredDialogTitle")));
                                TextView messageText = (TextView) _purchasePackageDialog.findViewById(R.id.Chat_ChatHome_CommonDialogMessage);
                                messageText.setText(getString(ResourceFinder.getInstance().getString("Chat_PackageExpiredDialogMessage")));
                                _packageView.setModulePackage(modulePackage);
                                _packageView.refreshUi();
                                _purchasePackageDialog.show();
                            }
                        }
                    } catch (Exception ex) {
                        Logger.getInstance().logError(ex);
                        showError(getString(ResourceFinder.getInstance().getString("Chat_ErrorOpeningThread")));
                    }
                }
            };

            LocalBroadcastManager.getInstance(this).registerReceiver(_packageRefreshReceiver, new IntentFilter("bralaLin.BralaLinService.PACKAGE_REFRESH"));
        } catch (Exception ex) {
            Logger.getInstance().logError(ex);
            showError(getString(ResourceFinder.getInstance().getString("Chat_ErrorOpeningThread")));
        }
    }

    /**
     * Inflates the purchase layout into a DigiUserDialog and finds the package view inside it. It
     * then wires the view's purchase callbacks and starts loading the "Chat" package with its
     * confirmation and thank-you texts.
     */
    private void createPackagePurchaseDialog(LayoutInflater li) throws Exception {
        View chatSessionView = li.inflate(ResourceFinder.getInstance().getLayout("chat_purchasepackagedialog"), null);
        _purchasePackageDialog = new DigiUserDialog(this, chatSessionView);
        _purchasePackageDialog.setTitle(getString(ResourceFinder.getInstance().getString("Chat_PurchasePackageDialogTitle")));

        _packageView = (DigiPurchasePackage) _purchasePackageDialog.findViewById(R.id.Chat_ChatHome_PackagePurchaseDialogPackage);
        _packageView.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Chat_NewChatSession_PageBackgroundPortrait"));
        _packageView.setListener(new DigiPurchasePackage.DigiPurchasePackageListener() {

            @Override
            public void onLoaded() {
            }

            // Records the purchased package, then marks stored chats as purchased so their rows
            // render, since getView builds rows only when isPurchased is 1. It then sends whatever
            // text is still in the edit box. The finally block dismisses the dialog even when one
            // of these steps throws.
            @Override
            public void onPackagePurchased(ModulePackage packagePurchased) {
                try {
                    Common.SetModulePackageInformation(packagePurchased);
                    ChatDataSource chatDataSource = new ChatDataSource(ActiveChatSession.this);
                    chatDataSource.setToPurchased();
                    sendChat();
                } catch (Exception ex) {
                    Logger.getInstance().logError(ex);
                    showError(getString(ResourceFinder.getInstance().getString("Chat_ErrorPurchasingPackage")));
                } finally {
                    _purchasePackageDialog.dismiss();
                }
            }

            @Override
            public void onPackageGot(ModulePackage packagePurchased) {

            }

            @Override
            public void onError(int errorCode) {
                if (errorCode != DigiPurchasePackage.ERROR_LOADING) {
                    showError(getString(ResourceFinder.getInstance().getString("Chat_GeneralError")));
                } else if (errorCode == DigiPurchasePackage.ERROR_PACKAGEALREADYPURCHASED) {
                    showError(getString(ResourceFinder.getInstance().getString("Chat_PackagePurchasedDialogMessage")));
                } else {
                    showError(getString(ResourceFinder.getInstance().getString("Chat_ErrorPurchasingPackage")));
                }
            }
        });

        _packageView.load(this, li, "Chat", getString(ResourceFinder.getInstance().getString("Chat_PackageConfirmationDialogMessage")), getString(ResourceFinder.getInstance().getString("Chat_PackagePurchasedThankYouDialogMessage")));
    }

    /**
     * Builds a plain dialog with a single OK button, labelled by key, whose click only dismisses
     * it.
     */
    private void createPackagePurchasedDialog(LayoutInflater li) throws Exception {
        View chatSessionView = li.inflate(ResourceFinder.getInstance().getLayout("chat_commondialog"), null);
        _packagePurchasedDialog = new DigiUserDialog(this, chatSessionView);

        EnumSet<DigiUserDialog.DigiDialogButtonType> packagePurchasedButtons = EnumSet.of(DigiUserDialog.DigiDialogButtonType.Default1);

        Hashtable<DigiUserDialog.DigiDialogButtonType, String> dialogButtonTitles = new Hashtable<DigiUserDialog.DigiDialogButtonType, String>();
        dialogButtonTitles.put(DigiUserDialog.DigiDialogButtonType.Default1, getString(ResourceFinder.getInstance().getString("Chat_CommonDialogOkButton")));

        _packagePurchasedDialog.configureButtons(packagePurchasedButtons, dialogButtonTitles);
        _packagePurchasedDialog.setListener(new DigiUserDialog.DigiUserDialogListener() {
            @Override
            public void onDialogDismissed() {

            }

            @Override
            public void onButtonClicked(DigiUserDialog.DigiDialogButtonType buttonType) {
                _packagePurchasedDialog.dismiss();
            }
        });
    }

    /**
     * Connects the lazy list to row rendering and item ids. Row data comes from
     * _listChats.getData(), which getChats fills in storage order.
     */
    private void initializeChatsList() throws Exception {


        _listChats.setListener(new DigiLazyListView.DigiLazyListListener() {
            @Override
            public void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onLoad(int count) {

            }

            @Override
            public View getView(int position, View listView, ViewGroup parent, Object item) {
                View chatItemView = new View(ActiveChatSession.this);

                try {
                    ChatDataSource.ChatMessage message = (ChatDataSource.ChatMessage) _listChats.getData().get(position);
                    ChatDataSource.ChatMessage prevMessage = null;

                    if (position > 0) {
                        prevMessage = (ChatDataSource.ChatMessage) _listChats.getData().get(position - 1);
                    }

                    // Rows are built only for purchased messages. Any other message gets an
                    // empty view (a list cannot lay out a null row).
                    if (message.isPurchased == 1) {
                        LayoutInflater li = getLayoutInflater();
                        chatItemView = li.inflate(ResourceFinder.getInstance().getLayout("chat_chatsessionlistitem"), null);

                        // Set the chat message
                        DigiTextView dtvMessage = (DigiTextView) chatItemView.findViewById(R.id.Chat_ActiveChatSession_ChatMessage);
                        dtvMessage.setText(message.message);

                        // Chat date/time
                        DigiTextView time = (DigiTextView) chatItemView.findViewById(R.id.Chat_ActiveChatSession_ChatDateTime);

                        // The message dateTime is GMT, so we add the time zone to get the local time
                        TimeZone tz = TimeZone.getDefault();

                        // A new formatter is created for each row from the time-format string
                        // looked up by key.
                        SimpleDateFormat timeFormatter = new SimpleDateFormat(getString(ResourceFinder.getInstance().getString("Chat_TimeFormat")));

                        long messageDateTime = 0;
                        long prevMessageDateTime = 0;

                        // Use the server time if it is available
                        if (message.serverTime > 0) {
                            messageDateTime = message.serverTime;
                        } else {
                            // Without a server time, dateTime is read as GMT and shifted by the
                            // zone's offset at the message date, which includes DST savings only
                            // when they apply then. For a zone with a raw offset of -18,000,000 ms
                            // and 3,600,000 ms of DST savings, the stored value moves 14,400,000 ms
                            // (four hours) earlier during DST and 18,000,000 ms otherwise.
                            messageDateTime = message.dateTime + tz.getOffset(message.dateTime);
                        }

                        // Repeats the same choice between server time and shifted local time for
                        // the previous row, so both dates are compared on the same basis.
                        if (prevMessage != null) {
                            if (prevMessage != null && prevMessage.serverTime > 0) {
                                prevMessageDateTime = prevMessage.serverTime;
                            } else {
                                prevMessageDateTime = prevMessage.dateTime + tz.getOffset(prevMessage.dateTime);
                            }
                        }

                        boolean showDate = false;
                        Date date = new Date(messageDateTime);
                        time.setText(timeFormatter.format(date));

                        Date compareDate = null;
                        // compareDate stays null when there is no previous row or its computed
                        // time is not above 0.
                        if (prevMessageDateTime > 0) {
                            compareDate = new Date(prevMessageDateTime);
                        }

                        // Show the date for the first item or when it differs from the previous item
                        if (position == 0 || date.getYear() != compareDate.getYear() || date.getMonth() != compareDate.getMonth() || date.getDate() != compareDate.getDate()) {
                            showDate = true;
                        }

                        DigiTextView tvDate = (DigiTextView) chatItemView.findViewById(R.id.Chat_ActiveChatSession_Date);

                        if (showDate) {
                            SimpleDateFormat df = new SimpleDateFormat(getString(ResourceFinder.getInstance().getString("Chat_DateFormat")));
                            tvDate.setText(df.format(date));
                            tvDate.setVisibility(View.VISIBLE);
                        } else {
                            tvDate.setVisibility(View.GONE);
                        }

                        DigiTextView tvStatus = (DigiTextView) chatItemView.findViewById(R.id.Chat_ActiveChatSession_ChatStatus);

                        // The status value picks the text and colour keys. Status 1 uses the
                        // send-error text, 5 delivered, 2 invalid extension, 4 not authorized, 6
                        // sending (the time is hidden), and 7 sent. Any other value leaves the
                        // status line as the layout defines it.
                        if (message.status == 1) {
                            tvStatus.setTextColor(Color.parseColor(getString(ResourceFinder.getInstance().getColor("Chat_ActiveChatSession_ChatErrorStatusTextColor"))));
                            tvStatus.setText(getString(ResourceFinder.getInstance().getString("Chat_ErrorSendingChat")));
                            tvStatus.setVisibility(View.VISIBLE);

                            // A retry link appears only when a package is held, the thread is not
                            // archived and the connection state matches 20. It takes the place of
                            // the time on that row.
                            if (Settings.getInstance().getChatPackageState() != 0 && _isArchived == 0 &&
                                    Settings.getInstance().compareConnectionState(20)) {
                                DigiTextView tvRetry = (DigiTextView) chatItemView.findViewById(R.id.Chat_ActiveChatSession_RetrySendingChat);
                                tvRetry.setText(Html.fromHtml(getString(ResourceFinder.getInstance().getString("Chat_TryAgain"))));

                                time.setVisibility(View.GONE);
                                tvRetry.setVisibility(View.VISIBLE);

                                tvRetry.setTextColor(Utils.createColorStateListSelector(ActiveChatSession.this,
                                        ResourceFinder.getInstance().getColor("Chat_ActiveChatSession_TryAgainTextColorSelected"),
                                        ResourceFinder.getInstance().getColor("Chat_ActiveChatSession_TryAgainTextColorUnselected"),
                                        ResourceFinder.getInstance().getColor("Chat_ActiveChatSession_TryAgainTextColorPressed")));

                                // The id, text and target extension are copied into finals so the
                                // click listener resends this exact message even after the list
                                // has been rebuilt.
                                final long resendMessageId = message.id;
                                final String resendMessage = message.message;
                                final String resendExtension = message.toExtension;
                                tvRetry.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The failed row is deleted from storage before the
                                        // message is sent again through the same send_chat
                                        // broadcast that sendChat uses.
                                        try {
                                            // delete message first
                                            ChatDataSource chatDataSource = new ChatDataSource(ActiveChatSession.this);
                                            chatDataSource.delete(resendMessageId);

                                            // Send the chat message
                                            Intent sendMessage = new Intent();
                                            sendMessage.setAction("com.daldaro.service.chat.send_chat");
                                            sendMessage.putExtra("message", resendMessage);
                                            sendMessage.putExtra("extension", resendExtension);
                                            LocalBroadcastManager.getInstance(ActiveChatSession.this).sendBroadcast(sendMessage);
                                        } catch (Exception ex) {
                                            Logger.getInstance().logError(ex);
                                        }
                                    }
                                });
                            }
                        } else if (message.status == 5) {
                            tvStatus.setTextColor(Color.parseColor(getString(ResourceFinder.getInstance().getColor("Chat_ActiveChatSession_ChatDeliveredStatusTextColor"))));
                            tvStatus.setText(getString(ResourceFinder.getInstance().getString("Chat_ActiveChatSession_ChatDelivered")));
                            tvStatus.setVisibility(View.VISIBLE);
                        } else if (message.status == 2) {
                            tvStatus.setTextColor(Color.parseColor(getString(ResourceFinder.getInstance().getColor("Chat_ActiveChatSession_ChatErrorStatusTextColor"))));
                            tvStatus.setText(getString(ResourceFinder.getInstance().getString("Chat_ErrorInvalidExtension")));
                            tvStatus.setVisibility(View.VISIBLE);
                        } else if (message.status == 4) {
                            tvStatus.setTextColor(Color.parseColor(getString(ResourceFinder.getInstance().getColor("Chat_ActiveChatSession_ChatErrorStatusTextColor"))));
                            tvStatus.setText(getString(ResourceFinder.getInstance().getString("Chat_ActiveChatSession_ChatNotAuthorized")));
                            tvStatus.setVisibility(View.VISIBLE);
                        } else if (message.status == 6) {
                            tvStatus.setTextColor(Color.parseColor(getString(ResourceFinder.getInstance().getColor("Chat_ActiveChatSession_ChatSendingStatusTextColor"))));
                            tvStatus.setText(getString(ResourceFinder.getInstance().getString("Chat_ActiveChatSession_ChatSending")));
                            tvStatus.setVisibility(View.VISIBLE);
                            time.setVisibility(View.GONE);
                        } else if (message.status == 7) {
                            tvStatus.setTextColor(Color.parseColor(getString(ResourceFinder.getInstance().getColor("Chat_ActiveChatSession_ChatSentStatusTextColor"))));
                            tvStatus.setText(getString(ResourceFinder.getInstance().getString("Chat_ActiveChatSession_ChatSent")));
                            tvStatus.setVisibility(View.VISIBLE);
                        }

                        RelativeLayout bubble = (RelativeLayout) chatItemView.findViewById(R.id.Chat_ActiveChatSession_ChatBubble);

                        // Incoming messages sit on the left with the incoming bubble and colour,
                        // outgoing ones on the right. The cast assumes the list-item layout's root
                        // is a LinearLayout.
                        if (message.isIncoming == 1) {
                            bubble.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Chat_ActiveChatSession_IncomingChatGraphic"));
                            dtvMessage.setTextColor(Color.parseColor(getString(ResourceFinder.getInstance().getColor("Chat_ActiveChatSession_StyleIncomingChatTextColor"))));
                            ((LinearLayout) chatItemView).setGravity(Gravity.LEFT);
                        } else {
                            bubble.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Chat_ActiveChatSession_OutgoingChatGraphic"));
                            dtvMessage.setTextColor(Color.parseColor(getString(ResourceFinder.getInstance().getColor("Chat_ActiveChatSession_StyleOutgoingChatTextColor"))));
                            ((LinearLayout) chatItemView).setGravity(Gravity.RIGHT);
                        }
                    }
                } catch (Exception ex) {
                    Logger.getInstance().logError(ex);
                    showError(getString(ResourceFinder.getInstance().getString("Chat_ErrorOpeningThread")));
                }

                return chatItemView;
            }

            @Override
            public void onError(Exception e) {
                showError(getString(ResourceFinder.getInstance().getString("Chat_ErrorOpeningThread")));
            }

            @Override
            public void onItemLongClicked(AdapterView<?> parent, View view, int position, long id) {

            }

            // The list uses the stored message id as its item id, and 0 for a null item.
            @Override
            public long getItemId(Object item) {
                ChatDataSource.ChatMessage message = (ChatDataSource.ChatMessage) item;

                return message != null ? message.id : 0;
            }
        });
    }

    /**
     * Reloads the thread for each registered action. When the device is registered, the list is
     * cleared and refilled from storage. Except for CHAT_RECEIVED_PROCESSED, and unless the
     * package state is -1, the input is also cleared and the send button disabled. A send result
     * therefore empties the box, while an incoming chat keeps any text the user is typing.
     */
    private class ChatReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            try {
                if (Settings.getInstance().getIsRegistered()) {
                    // Clear list of chat items and then display the list of chat messages in the thread
                    _listChats.reset();

                    getChats();

                    if (Settings.getInstance().getChatPackageState() != -1
                            && !intent.getAction().equals("bralaLin.BralaLinService.Chat.CHAT_RECEIVED_PROCESSED")) {
                        final EditText messageEdit = (EditText) findViewById(R.id.Chat_ActiveChatSession_ChatTextEdit);
                        messageEdit.setText("");

                        DigiDefaultImageButton sendChatButton = (DigiDefaultImageButton) findViewById(R.id.Chat_ActiveChatSession_SendChatButton);
                        sendChatButton.setClickable(false);
                    }
                } else {
                    showError(getString(ResourceFinder.getInstance().getString("Chat_NotRegisteredMessage")));
                }
            } catch (Exception ex) {
                Logger.getInstance().logError(ex);
                showError(getString(ResourceFinder.getInstance().getString("Chat_ErrorOpeningThread")));
            }
        }
    }

    /**
     * Loads every stored message for this extension and guest-history id and appends them to the
     * list's data in query order. The list is initialized once, on the first call, with that
     * call's message count. When the query returns nothing, no load notification is sent. Callers
     * that reload must reset the list before calling.
     */
    private void getChats() throws Exception {
        ChatDataSource chatDataSource = new ChatDataSource(this);
        ArrayList<ChatDataSource.ChatMessage> messages = chatDataSource.getAllByExtension(_extension, _guestHistoryId);

        if (!_listChats.mIsInitialized) {
            _listChats.initialize(this, messages.size());
        }

        int count = messages.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                _listChats.getData().add(messages.get(i));
            }

            _listChats.notifyDataLoaded();
        }
    }

    /**
     * Reads the edit box, trims it and always clears it. Only non-empty text is broadcast to the
     * service with this thread's extension. For example, input of "  hi " sends "hi", while "   "
     * clears the box and sends nothing.
     */
    private void sendChat() throws Exception {
        final EditText editChat = (EditText) findViewById(R.id.Chat_ActiveChatSession_ChatTextEdit);
        String messageText = editChat.getText().toString().trim();
        editChat.setText("");

        if (!messageText.equals("")) {
            Intent sendMessage = new Intent();
            sendMessage.setAction("com.daldaro.service.chat.send_chat");
            sendMessage.putExtra("message", messageText);
            sendMessage.putExtra("extension", _extension);
            LocalBroadcastManager.getInstance(this).sendBroadcast(sendMessage);
        }
    }

    /**
     * Handles the chat_sent notification registered in onCreate by rebuilding the list from
     * storage. Errors are only logged, with no message shown to the user.
     */
    private class SentChatReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            try {
                _listChats.reset();
                getChats();
            } catch (Exception ex) {
                Logger.getInstance().logError(ex);
            }
        }
    }

    /**
     * Declared after the methods, but like any field initializer it is set at construction, so it
     * already exists when onCreate registers it.
     */
    private SentChatReceiver _sentChatReceiver = new SentChatReceiver();

    /**
     * Returns its argument unchanged. It overloads by parameter type beside the platform's
     * getString(int), so only String arguments reach it.
     */
    private String getString(String passedStringResource) {
        return passedStringResource;
    }
}
