/*
 * Returns events grouped under event types. The outer list holds the types, and each type holds
 * its id, its name and a live list of its events. Both lists start empty.
 */
package com.daldaro.types.digiglass.tickets;

import com.daldaro.types.digiglass.common.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class GetEventsWithTimesByStatusGroupedByTypeResponse extends BaseResponse
{
    private static final long serialVersionUID = 1L;

    private List<EventType> EventTypes = new ArrayList<EventType>();

    public List<EventType> getEventTypes()
    {
        return EventTypes;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up here, and
     * passing null replaces the empty default.
     */
    public void setEventTypes(List<EventType> eventTypes)
    {
        EventTypes = eventTypes;
    }

    /**
     * A kind of event (shows, parties ...) with its events.
     */
    public static class EventType
    {
        private List<EventWithTimesByStatus> Events = new ArrayList<EventWithTimesByStatus>();
        private Integer Id;
        private String Name;

        public List<EventWithTimesByStatus> getEvents()
        {
            return Events;
        }

        public Integer getId()
        {
            return Id;
        }

        public void setId(Integer id)
        {
            Id = id;
        }

        public String getName()
        {
            return Name;
        }

        public void setName(String name)
        {
            Name = name;
        }
    }
}
