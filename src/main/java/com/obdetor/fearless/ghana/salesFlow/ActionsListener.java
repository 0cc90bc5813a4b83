package com.obdetor.fearless.ghana.salesFlow;

/**
 * Each click passes in whether it moves to the next step (true) or opens the objections (false).
 */
public interface ActionsListener {
    void onClick(boolean isNext);

    void onAddToLeads();
}
