/*
 * Lets TopScreenActivity post a step that needs nothing but the activity itself. The action code
 * picks the static method; four of them live on TopScreenActivity$downloadTemplate$1, and the last
 * is on the activity class.
 */
package com.elsadex.instaxb2b.ui.home;

/**
 * Single {@link Runnable} for TopScreenActivity actions with no extra data.
 * Action 0 = showTemplateExistsDialog, 1 = showTemplateExistsInTrashDialog,
 *        2 = dismissProgressDialog, 3 = showTemplateLimitDialog, 4 = showTemplateNotFound
 */
public final class TopScreenRunnable implements Runnable {

    public final TopScreenActivity activity;
    public final int action;

    public TopScreenRunnable(TopScreenActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: TopScreenActivity$downloadTemplate$1.showTemplateExistsDialog(activity); break;
            case 1: TopScreenActivity$downloadTemplate$1.showTemplateExistsInTrashDialog(activity); break;
            case 2: TopScreenActivity$downloadTemplate$1.dismissProgressDialog(activity); break;
            case 3: TopScreenActivity$downloadTemplate$1.showTemplateLimitDialog(activity); break;
            // Action 4 and any code outside 0 to 3 go to showTemplateNotFound.
            default: TopScreenActivity.showTemplateNotFound(activity); break;
        }
    }
}
