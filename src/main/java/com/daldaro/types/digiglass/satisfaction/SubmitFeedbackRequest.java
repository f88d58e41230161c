/*
 * Request that submits one feedback entry wrapped in a Transaction holding the chosen ids, typed
 * texts and comments. Because Transaction is an inner class, each instance keeps a hidden
 * reference to the request that created it.
 */
package com.daldaro.types.digiglass.satisfaction;

import com.daldaro.types.digiglass.common.BaseRequest;

public class SubmitFeedbackRequest extends BaseRequest
{
    /**
     * Accepts a Transaction created from this request or from another one, since the type only
     * needs some enclosing SubmitFeedbackRequest.
     */
    private Transaction Transaction;

    public void setTransaction(Transaction transaction)
    {
        Transaction = transaction;
    }

    /**
     * Inner (not static) class: callers create it as request.new Transaction(). VenueId and
     * StaffPositionId are null when not chosen.
     */
    public class Transaction
    {
        /**
         * No field gets a default, so each stays null until its setter runs.
         */
        private String Comments;
        private Integer FeedbackId;
        private String FeedbackOther;
        private String StaffMember;
        /**
         * Only StaffPositionId and VenueId have getters, so they are the only fields readable back
         * from a Transaction.
         */
        private Integer StaffPositionId;
        private String StaffPositionOther;
        private Integer VenueId;
        private String VenueOther;

        public void setComments(String comments)
        {
            Comments = comments;
        }

        public void setFeedbackId(Integer feedbackId)
        {
            FeedbackId = feedbackId;
        }

        public void setFeedbackOther(String feedbackOther)
        {
            FeedbackOther = feedbackOther;
        }

        public void setStaffMember(String staffMember)
        {
            StaffMember = staffMember;
        }

        public Integer getStaffPositionId()
        {
            return StaffPositionId;
        }

        public void setStaffPositionId(Integer staffPositionId)
        {
            StaffPositionId = staffPositionId;
        }

        public void setStaffPositionOther(String staffPositionOther)
        {
            StaffPositionOther = staffPositionOther;
        }

        public Integer getVenueId()
        {
            return VenueId;
        }

        public void setVenueId(Integer venueId)
        {
            VenueId = venueId;
        }

        public void setVenueOther(String venueOther)
        {
            VenueOther = venueOther;
        }
    }
}
