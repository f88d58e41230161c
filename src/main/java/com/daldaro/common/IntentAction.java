/*
 * Holds the intent action strings that senders and receivers share, grouped into nested classes by
 * feature. No code runs here. Each value is compared as an exact string against the action set in
 * an IntentFilter or tested in onReceive, so a sender and a receiver only meet when they use the
 * same constant. DigiChatService, for example, listens for Chat.REGISTRATION_NOTIFICATION and
 * Chat.UNREGISTER and sends Chat.LOGIN_FAIL_DEVICENOTREGISTERED. Changing a value cuts off any
 * component that still uses the old string.
 */
package com.daldaro.common;

public class IntentAction {
	
	public static class Chat
	{
		/**
		 * The value carries an extra CHAT_ prefix that the constant name lacks; matching uses the
		 * value, not the name.
		 */
		public static final String REGISTRATION_NOTIFICATION = "bralaLin.BralaLinService.Chat.CHAT_REGISTRATION_NOTIFICATION";
		public static final String UNREGISTER = "bralaLin.BralaLinService.Chat.CHAT_UNREGISTER";
		public static final String SOCKET_NETWORK_ERROR_NOTIFICATION = "bralaLin.BralaLinService.Chat.SOCKET_NETWORK_ERROR_NOTIFICATION";
		public static final String SOCKET_DISCONNECTED = "bralaLin.BralaLinService.Chat.SOCKET_DISCONNECTED";
		/**
		 * The value ends in LOGIN_ERRORNOTREGISTERED, not in the constant's name, so a search for
		 * the name will not find the string.
		 */
		public static final String LOGIN_FAIL_DEVICENOTREGISTERED = "bralaLin.BralaLinService.Chat.LOGIN_ERRORNOTREGISTERED";
		public static final String LOGIN_REGISTERED = "bralaLin.BralaLinService.Chat.LOGIN_REGISTERED";
		public static final String SEND_MESSAGE = "bralaLin.BralaLinService.Chat.SEND_MESSAGE";
		
		public static final String MESSAGE_DELIVERED = "bralaLin.BralaLinService.Chat.MESSAGE_DELIVERED";
		public static final String SEND_MESSAGE_ERROREXTENSIONOFFLINE  = "bralaLin.BralaLinService.Chat.SEND_MESSAGE_ERROREXTENSIONOFFLINE";
		public static final String SEND_MESSAGE_ERRORINVALIDEXTENSION  = "bralaLin.BralaLinService.Chat.SEND_MESSAGE_ERRORINVALIDEXTENSION";
		public static final String SEND_MESSAGE_ERRORUNKNOWN  = "bralaLin.BralaLinService.Chat.SEND_MESSAGE_ERRORUNKNOWN";
		public static final String SEND_MESSAGE_NOT_AUTHORIZED = "bralaLin.BralaLinService.Chat.SEND_MESSAGE_NOT_AUTHORIZED";
		public static final String CHAT_OFFLINEMESSAGES  = "bralaLin.BralaLinService.Chat.CHAT_OFFLINEMESSAGES";
		
		public static final String CHAT_RECEIVED = "bralaLin.BralaLinService.Chat.CHAT_RECEIVED";
		/**
		 * Although it concerns GCM, this value uses the Chat prefix and does not match the Gcm
		 * group's com.daldaro.service.gcm values.
		 */
		public static final String CHAT_GCM_RECEIVED = "bralaLin.BralaLinService.Chat.CHAT_GCM_RECEIVED";
	}
	
	public static class Connect
	{
		public static final String CONNECTION_SERVICE_CONNECT_NOTIFICATION = "bralaLin.BralaLinService.Connect.CONNECTION_SERVICE_CONNECT_NOTIFICATION";
		public static final String CONNECTION_SERVICE_CORPORATE_CONNECT_NOTIFICATION = "bralaLin.BralaLinService.Connect.CONNECTION_SERVICE_CORPORATE_CONNECT_NOTIFICATION";
		public static final String CONNECTION_UNREGISTER_DEVICE = "bralaLin.BralaLinService.Connect.CONNECTION_UNREGISTER_DEVICE";
	}
	
	public static class ModulePackage
	{
		/**
		 * The value uses a PurchasedPackages segment and the PACKEAGE spelling. Both must be
		 * repeated exactly wherever this action is filtered.
		 */
		public static final String MODULEPACKAGE_PACKEAGE_CHECK = "bralaLin.BralaLinService.PurchasedPackages.PURCHASEDPACKEAGES_CHECK";
		/**
		 * This value has no group segment after BralaLinService, unlike the action above it.
		 */
		public static final String PACKAGE_REFRESH = "bralaLin.BralaLinService.PACKAGE_REFRESH";
	}

	public static class Sip {
		/**
		 * This group mixes bralaLin app actions with com.digiSipDialer actions.
		 */
		public static final String VOICEMAIL_NOTIFICATION = "bralaLin.BralaLinService.Sip.SIP_VOICEMAIL_NOTIFICATION";
		public static final String INCOMING_CALL = "bralaLin.BralaLinService.Sip.INCOMING_CALL";
		public static final String CALL_LOG_CHECKED = "bralaLin.BralaLinService.Sip.CALL_LOG_CHECKED";
		
		/**
		 * The ACTION_SIP_* values use the com.digiSipDialer prefix instead of bralaLin, and must
		 * stay equal to whatever sends or filters them.
		 */
		public static final String ACTION_SIP_CALL_UI = "com.digiSipDialer.phone.action.INCALL";
		public static final String ACTION_SIP_ANSWER_CALL = "com.digiSipDialer.phone.action.ANSWER_CALL";
		public static final String ACTION_SIP_UNREGISTER = "com.digiSipDialer.phone.action.UNREGISTER";
		public static final String ACTION_SIP_REGISTER = "com.digiSipDialer.phone.action.REGISTER";
		public static final String ACTION_SIP_MAKE_CALL = "com.digiSipDialer.phone.action.MAKE_CALL";
		public static final String ACTION_SIP_HANG_UP = "com.digiSipDialer.phone.action.HANG_UP";
		public static final String ACTION_SIP_SEND_TONE = "com.digiSipDialer.phone.action.SEND_TONE";
		public static final String ACTION_SIP_MUTE = "com.digiSipDialer.phone.action.MUTE";

		/**
		 * These two values use a service segment, while the other com.digiSipDialer actions use
		 * phone.action.
		 */
		public static final String ACTION_SIP_CALL_CHANGED = "com.digiSipDialer.service.CALL_CHANGED";
		public static final String ACTION_SIP_REGISTRATION_CHANGED = "com.digiSipDialer.service.REGISTRATION_CHANGED";
		/**
		 * TOGGLE_MUTE uses phone.action, like MUTE, and not the service segment of the two
		 * constants just above it.
		 */
		public static final String ACTION_SIP_TOGGLE_MUTE = "com.digiSipDialer.phone.action.TOGGLE_MUTE";
	}
	
	public static class RoomMessaging
	{
		/**
		 * This value is all lower case and has no bralaLin prefix.
		 */
		public static final String UNREAD_MESSAGES_COUNT_NOTIFICATION = "com.daldaro.roommessaging.unreadnotification";
	}
	
	/**
	 * These use the com.daldaro.service.gcm prefix, separate from the Chat actions, including
	 * CHAT_GCM_RECEIVED.
	 */
	public static class Gcm
	{
		/**
		 * This value is lower case and hyphenated, while SIP_CALL in the same group is upper case.
		 */
		public static final String REGISTER_NOTIFICATION = "com.daldaro.service.gcm.register-notification";
		public static final String SIP_CALL = "com.daldaro.service.gcm.SIP_CALL";
		public static final String TEST_MESSAGE = "com.daldaro.service.gcm.test";
	}
	
	public static class Menu
	{
		/**
		 * MENU_ITEMS is a prefix of the two values below, but action matching is exact, so a
		 * filter on it does not receive them.
		 */
		public static final String MENU_ITEMS = "com.daldaro.menu.items";
		public static final String MENU_ITEMS_COMMUNICATIONMENU = "com.daldaro.menu.items.communication_menu";
		public static final String MENU_ITEMS_UNIVERSALMENU = "com.daldaro.menu.items.universal_menu";
	}
}
