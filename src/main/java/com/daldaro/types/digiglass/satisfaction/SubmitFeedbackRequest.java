package com.daldaro.types.digiglass.satisfaction;

import com.daldaro.types.digiglass.common.BaseRequest;

public class SubmitFeedbackRequest extends BaseRequest
{
    private Transaction Transaction;

    public Transaction getTransaction()
    {
        return Transaction;
    }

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
        private String Comments;
        private Integer FeedbackId;
        private String FeedbackOther;
        private String StaffMember;
        private Integer StaffPositionId;
        private String StaffPositionOther;
        private Integer VenueId;
        private String VenueOther;

        public String getComments()
        {
            return Comments;
        }

        public void setComments(String comments)
        {
            Comments = comments;
        }

        public Integer getFeedbackId()
        {
            return FeedbackId;
        }

        public void setFeedbackId(Integer feedbackId)
        {
            FeedbackId = feedbackId;
        }

        public String getFeedbackOther()
        {
            return FeedbackOther;
        }

        public void setFeedbackOther(String feedbackOther)
        {
            FeedbackOther = feedbackOther;
        }

        public String getStaffMember()
        {
            return StaffMember;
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

        public String getStaffPositionOther()
        {
            return StaffPositionOther;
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

        public String getVenueOther()
        {
            return VenueOther;
        }

        public void setVenueOther(String venueOther)
        {
            VenueOther = venueOther;
        }
    }
}
