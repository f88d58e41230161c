/*
 * Reply carrying one page of messages in a Messages wrapper with its Items list and a total count.
 */
package com.daldaro.types.digiglass.roommessaging;

import com.daldaro.types.digiglass.common.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class GetMessagesListResponse extends BaseResponse
{
    /**
     * Created eagerly, so a reply with no messages still yields an empty wrapper; setMessages can
     * replace it.
     */
    private Messages Messages = new Messages();

    public Messages getMessages()
    {
        return Messages;
    }

    public void setMessages(Messages messages)
    {
        Messages = messages;
    }

    /**
     * One page of the messages, with the total count over all pages.
     */
    public static class Messages
    {
        /**
         * Total over every page, not Items.size(); it stays null until set.
         */
        private Integer TotalCount;
        private List<Message> Items = new ArrayList<Message>();

        public Integer getTotalCount()
        {
            return TotalCount;
        }

        public void setTotalCount(Integer totalCount)
        {
            TotalCount = totalCount;
        }

        public List<Message> getItems()
        {
            return Items;
        }

        public void setItems(List<Message> items)
        {
            Items = items;
        }
    }
}
