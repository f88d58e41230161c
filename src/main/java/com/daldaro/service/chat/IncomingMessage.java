package com.daldaro.service.chat;

/**
 * A chat as ChatEngine parses it from a RECEIVE_MESSAGE or OFFLINE_MESSAGES frame. Dates are the
 * 17-digit "yyyyMMddHHmmssSSS" strings of the frame. The optional parts stay "" when the frame
 * does not carry them.
 */
public class IncomingMessage {
	public String messageId = "";
	public String dateString = "";
	public String extension = "";
	public String message = "";
	public String originalMessageId = "";
	public String serverTimeString = "";
}
