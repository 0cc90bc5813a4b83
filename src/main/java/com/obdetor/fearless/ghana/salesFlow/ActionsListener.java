package com.obdetor.fearless.ghana.salesFlow;

/**
 * Each click passes in whether verification is already done.
 */
public interface ActionsListener {
    void onClick(boolean isVerified);

    void onAddToLeads();
}
