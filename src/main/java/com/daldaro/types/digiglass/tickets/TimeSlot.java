package com.daldaro.types.digiglass.tickets;

import java.io.Serializable;

/**
 * A time at which an Event is held, in Event's time-slot list (the screens use
 * EventWithTimesByStatus.TimeSlot instead). No screen reads its members yet, so it holds none; it
 * is Serializable because Event is.
 */
public class TimeSlot implements Serializable
{
    private static final long serialVersionUID = 1L;
}
