/*
 * Builds a mail from a script map and hands it to the platform's share chooser. execute reads
 * mailtype and composes a localized subject and body for feedback or support; for any other case
 * it uses the map's recipient, subject and body. It then calls sendMail, which starts an
 * ACTION_SEND chooser. Localized texts are looked up by passing a resource string from the script
 * context to the L10N service as a key. Failures are logged and swallowed, and execute always
 * returns null.
 */
package de.dravirix.app.operations.forms;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import de.dravirix.app.R;
import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import java.util.Map;

/**
 * Send a feedback or support via mail
 */
@OperationName("sendMail")
public class SendMailOperation extends AbstractOperation {
    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        Map jsonResult = null;
        String type = null;
        try {
            // The first argument must evaluate to a map. A missing argument, a non-map value or a
            // non-string mailtype throws and ends in the catch below, so no mail is sent.
            jsonResult = toObject(args[0].evaluate(env));
            type = (String) jsonResult.get("mailtype");
            Context context = getContext(env);
            if (type != null) {
                switch (type) {
                    case "feedback":
                        String feedbackSubject = l10NService.getString(context.getString(R.string.ux_feedback_mail_subject));
                        StringBuilder feedbackText = new StringBuilder();
                        // The feedback body is laid out as follows, e.g. for feedbackText "Great"
                        // and rating 5: feedback label, newline, Great, newline, rating label,
                        // space, 5, newline, then the version line. A missing feedbackText appends
                        // the text null, because StringBuilder does so for a null String.
                        feedbackText.append(l10NService.getString(context.getString(R.string.ux_feedback_mail_feedback)));
                        feedbackText.append("\n");
                        feedbackText.append((String) jsonResult.get("feedbackText"));
                        feedbackText.append("\n");
                        feedbackText.append(l10NService.getString(context.getString(R.string.ux_feedback_mail_rating)));
                        feedbackText.append(" ");
                        feedbackText.append(jsonResult.get("rating"));
                        feedbackText.append("\n");
                        try {
                            // Package info comes from appContext, not the script context. If the
                            // lookup throws, both the version label and the numbers are left out,
                            // because the label is appended only after the lookup succeeds.
                            PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
                            feedbackText.append(l10NService.getString(context.getString(R.string.ux_feedback_mail_appversion)));
                            feedbackText.append(" ");
                            feedbackText.append(packageInfo.versionName);
                            feedbackText.append(" ");
                            feedbackText.append(packageInfo.versionCode);
                        } catch (Exception e) {
                            Log.w(getClass().getSimpleName(), "sendMail feedback", e);
                        }
                        // The recipient is the map's feedbackMail value; a null value still yields
                        // a one-element recipient array.
                        sendMail(env, (String) jsonResult.get("feedbackMail"), feedbackSubject, feedbackText.toString());
                        break;
                    case "support":
                        String supportSubject = l10NService.getString(context.getString(R.string.ux_support_mail_subject));
                        StringBuilder supportText = new StringBuilder();
                        // Same layout as feedback but without a rating line, reusing the feedback
                        // app-version label.
                        supportText.append(l10NService.getString(context.getString(R.string.ux_support_mail_message)));
                        supportText.append("\n");
                        supportText.append((String) jsonResult.get("supportText"));
                        supportText.append("\n");
                        try {
                            PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
                            supportText.append(l10NService.getString(context.getString(R.string.ux_feedback_mail_appversion)));
                            supportText.append(" ");
                            supportText.append(packageInfo.versionName);
                            supportText.append(" ");
                            supportText.append(packageInfo.versionCode);
                        } catch (Exception e) {
                            Log.w(getClass().getSimpleName(), "sendMail support", e);
                        }
                        sendMail(env, (String) jsonResult.get("supportMail"), supportSubject, supportText.toString());
                        break;
                    default:
                        Log.w(TAG, "Unsupported Mail type '" + type + "' use default");
                        // Clearing type sends an unknown mailtype into the generic branch below,
                        // just as a missing mailtype does.
                        type = null;
                        break;
                }
            }
            if (type == null) {
                Log.w(TAG, "@@ type '" + type + "' use default");
                // no known type, fall back to the generic recipient, subject and body fields
                sendMail(env, (String) jsonResult.get("recipient"),
                        StringUtil.isEmptyReturnSpace((String)jsonResult.get("subject")),
                        "" + StringUtil.isEmptyReturnSpace((String)jsonResult.get("body")));
            }
        } catch (Exception | AssertionError e) {
            Log.e(getClass().getSimpleName(), "sendMailOperation", e);
        }
        return null;
    }

    // Helper to start Intent SEND
    private void sendMail(Environment env, String recipient, String subject, String bodyText) {
        // The rfc822 type marks the content as a mail message; the chooser title is localized the
        // same way as the subjects.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipient});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, bodyText);
        try {
            Context context = getContext(env);
            context.startActivity(Intent.createChooser(emailIntent, l10NService.getString(context.getString(R.string.ux_email_choose_text))));
        } catch (Exception e) {
            Log.w(getClass().getSimpleName(), "sendMail ", e);
        }
    }

}
