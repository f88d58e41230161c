package com.daldaro.common;

/**
 * A row of the address book list: a section header, a cabin contact or a contact the guest added.
 */
public interface ContactListItem {
	boolean isSection();
	boolean isCabinContact();
	boolean isAddedContact();
}
