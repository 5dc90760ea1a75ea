/*
 * Receives the report dialog's outcome for AnchorMoreDialog. A chosen reason is sent as a
 * complaint with the literal "Report" about the dialog's user, and ReportResponseHandler handles
 * the reply; cancelling does nothing.
 */
package app.dialog;

import app.network2.SocialApi;

public final class ReportCallback implements ReportDialog.OnReportListener {
    public final AnchorMoreDialog dialog;

    public ReportCallback(AnchorMoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCancel() {

    }

    @Override
    public final void onReasonSelected(String reason) {
        SocialApi.INSTANCE.complainUser(reason, "Report", dialog.userId, new ReportResponseHandler());
    }
}
