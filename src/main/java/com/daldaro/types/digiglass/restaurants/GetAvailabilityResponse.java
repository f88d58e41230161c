/*
 * Reply to an availability request: one RestaurantAvailability object holding the free TimeSlot
 * list and the Preference choices.
 */
package com.daldaro.types.digiglass.restaurants;

import com.daldaro.types.digiglass.common.BaseResponse;
import com.daldaro.types.digiglass.common.TimeSlot;

import java.util.ArrayList;
import java.util.List;

public class GetAvailabilityResponse extends BaseResponse
{
    /**
     * Null until set, so readers should check it before calling getTimeSlots or getPreferences.
     */
    private RestaurantAvailability Restaurant;

    public RestaurantAvailability getRestaurant()
    {
        return Restaurant;
    }

    public void setRestaurant(RestaurantAvailability restaurant)
    {
        Restaurant = restaurant;
    }

    /**
     * The free time slots for the asked day and party, and the preferences a booking may carry.
     */
    public static class RestaurantAvailability
    {
        /**
         * Both lists start empty; Preferences has no setter, so entries are added through the list
         * its getter returns.
         */
        private List<Preference> Preferences = new ArrayList<Preference>();
        private List<TimeSlot> TimeSlots = new ArrayList<TimeSlot>();

        public List<Preference> getPreferences()
        {
            return Preferences;
        }

        public List<TimeSlot> getTimeSlots()
        {
            return TimeSlots;
        }

        public void setTimeSlots(List<TimeSlot> timeSlots)
        {
            TimeSlots = timeSlots;
        }
    }
}
