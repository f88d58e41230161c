package com.daldaro.types.digiglass.tickets;

import java.io.Serializable;

/**
 * A day on which an Event is held, in Event's day-slot lists. No screen reads its members yet, so
 * it holds none; it is Serializable because Event is.
 */
public class DaySlot implements Serializable
{
    private static final long serialVersionUID = 1L;
}
