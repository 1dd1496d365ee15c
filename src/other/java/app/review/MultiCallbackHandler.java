/*
 * Serves several callback interfaces from one class. Each entry point casts the single target to
 * the type its caller needs, so an instance works only for the callback matching the object it was
 * built with; any other call fails with ClassCastException. The callbacks cover logging in-app
 * message impressions, creating a storage service, clearing dropped-event records, dispatching
 * events, copying task outcomes, and launching an in-app review.
 */
package app.review;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import actions.Action;

import callbacks.CompletionCallback;

import com.amazonaws.regions.Region;
import com.amplifyframework.storage.s3.AWSS3StoragePlugin;
import com.amplifyframework.storage.s3.CognitoAuthProvider;
import com.amplifyframework.storage.s3.service.StorageService;
import com.lanmelix.animation.tabbed.TabbedLayoutActivity;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import encoding.EventEncoding;

import eventbus.EventDispatcher;

import events.Event;
import events.EventHandler;
import events.PendingEventHandler;

import eventstore.SqliteEventStore;

import inappmessaging.DisplayCallbacksHandler;
import inappmessaging.ImpressionIdListener;
import inappmessaging.ImpressionLogger;
import inappmessaging.ListenerManager;

import inappreview.ReviewFlowManager;

import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

import messagemodel.BannerMessage;
import messagemodel.CardMessage;
import messagemodel.ImageOnlyMessage;
import messagemodel.Message;
import messagemodel.MessageAction;
import messagemodel.ModalMessage;

import kotlin.jvm.internal.Intrinsics;

import playtasks.ExecutorListener;
import playtasks.PlayTask;
import playtasks.PlayTaskExecutor;
import playtasks.PlayTaskExecutors;
import playtasks.PlayTaskListener;
import playtasks.PlayTaskSource;

import receivers.ReviewResultReceiver;

import tasks.TaskContinuation;
import tasks.TaskResultSource;
import tasks.Task;

// Single class for all callbacks
public final class MultiCallbackHandler implements
        StorageService.Factory,
        PlayTaskListener,
        SqliteEventStore.DatabaseFunction,
        EventHandler,
        TaskContinuation,
        Action {

    /**
     * Its runtime type decides which callback this instance can serve; nothing checks it until a
     * callback casts it.
     */
    public final Object target;

    public MultiCallbackHandler(@NonNull Object target) {
        this.target = target;
    }

    @Override
    public void run() {

        @NonNull DisplayCallbacksHandler target = (DisplayCallbacksHandler)  this.target;
        ImpressionLogger metricsLogger = target.metricsLogger;
        Message message = target.message;

        // Test messages are not logged
        if (!message.metadata.isTestMessage) {
            // The impression is logged through ImpressionIdListener once the installation id
            // lookup succeeds.
            metricsLogger.installations.getId().addOnSuccessListener(new ImpressionIdListener(metricsLogger, message));

            // Ends true when the message has no usable action URL, and is passed to logEvent; the
            // fallback log message ties this value to whether the impression counts as a
            // conversion.
            boolean noActionUrl = false;
            determine:
            {
                MessageAction action;
                switch (message.type) {
                    case CARD: {
                        CardMessage cardMessage = (CardMessage) message;
                        MessageAction primaryAction = cardMessage.primaryAction;
                        String primaryUrl = primaryAction != null ? primaryAction.actionUrl : null;
                        boolean primaryHasUrl = primaryUrl != null && !primaryUrl.isEmpty();
                        MessageAction secondaryAction = cardMessage.secondaryAction;
                        String secondaryUrl = secondaryAction != null ? secondaryAction.actionUrl : null;
                        boolean secondaryHasUrl = secondaryUrl != null && !secondaryUrl.isEmpty();
                        // A card has no URL only when neither action has a non-empty one; for
                        // example, an empty primary URL with a secondary URL gives false. The
                        // labeled break skips the single-action check below.
                        noActionUrl = !primaryHasUrl && !secondaryHasUrl;
                        break determine;
                    }
                    case MODAL:
                        action = ((ModalMessage) message).action;
                        break;
                    case BANNER:
                        action = ((BannerMessage) message).action;
                        break;
                    case IMAGE_ONLY:
                        action = ((ImageOnlyMessage) message).action;
                        break;
                    // Unknown types keep noActionUrl false and skip the URL check.
                    default:
                        Log.e("FIAM.Headless", "Unable to determine if impression should be counted as conversion.");
                        break determine;
                }
                // A null action, a null URL and an empty URL all count as no URL.
                String actionUrl = action != null ? action.actionUrl : null;
                noActionUrl = actionUrl == null || actionUrl.isEmpty();
            }

            metricsLogger.logEvent(message, "fiam_impression", noActionUrl);
        }

        // Listeners are notified on the shared executor even for test messages, which skip only
        // the logging above.
        for (ListenerManager.ImpressionListenerEntry listenerEntry : metricsLogger.listenerManager.impressionListeners.values()) {
            ThreadPoolExecutor executor = ListenerManager.callbackExecutor;
            executor.execute(new com.amplifyframework.core.a_2(listenerEntry, 2, message));
        }
    }


    @NonNull
    @Override
    public StorageService create(@NonNull Context context, @NonNull Region region, @NonNull String bucket) {
        return AWSS3StoragePlugin.b((CognitoAuthProvider)  target, context, region, bucket);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public Object apply(Object input) {

        // The target must be the event store and the input its open database.
        SqliteEventStore eventStore = (SqliteEventStore) target;
        SQLiteDatabase database = (SQLiteDatabase) input;
        EventEncoding encoding = SqliteEventStore.defaultEncoding;

        // Every dropped-event record is deleted, then the store's current clock time is written as
        // the last metrics upload time.
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime()).execute();
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onEvent(@NonNull Event event) {

        @NonNull EventDispatcher target = (EventDispatcher) this.target;

        // Holding the dispatcher's lock keeps the pending-list add and the hand-off together
        // against other threads using the same lock.
        synchronized (target) {
            // When the current handler is a PendingEventHandler, the event is also kept in
            // pendingEvents before being passed on.
            if (target.handler instanceof PendingEventHandler) target.pendingEvents.add(event);
            target.handler.onEvent(event);
        }
    }

    @Nullable
    @Override
    public Object onTaskResult(@NonNull Task completedTask) {

        @NonNull TaskResultSource target = (TaskResultSource)  this.target;

        // Success copies the result; on failure the exception must be non-null, or requireNonNull
        // throws NullPointerException.
        if (completedTask.isSuccessful()) {
            target.setResult(completedTask.getResult());
        } else {
            Exception exception = completedTask.getException();
            Objects.requireNonNull(exception);
            target.setException(exception);
        }

        return null;
    }

    @Override
    public void onReviewFlowTask(@NonNull PlayTask task) {

        @NonNull final TabbedLayoutActivity target = (TabbedLayoutActivity)  this.target;

        Intrinsics.checkNotNullParameter(target, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");

        // A failed review-info task ends here and launches no flow.
        if (task.isSuccessful()) {
            final Object result = task.getResult();

            Intrinsics.checkNotNullExpressionValue(result, "task.result");

            @NonNull final ReviewInfo reviewInfo = (ReviewInfo) result;
            @Nullable final ReviewFlowManager manager = target.reviewManager;

            Intrinsics.checkNotNull(manager);

            PlayTask flowTask;
            if (reviewInfo.b()) {
                // Nothing to show: the flow completes at once
                flowTask = new PlayTask<>();
                // The task is completed under its lock with a null result; the already-complete
                // check cannot fire on a task created just above.
                synchronized (flowTask.lock) {
                    if (flowTask.complete) {
                        throw new IllegalStateException("Task is already complete");
                    }
                    flowTask.complete = true;
                    flowTask.result = null;
                }
                // Any listeners attached so far are notified; the completion callback is attached
                // further down.
                flowTask.listeners.flush(flowTask);
            } else {
                // Otherwise a wrapper activity shows the dialog. It is given the confirmation
                // intent, the current system UI visibility flags, and a receiver bound to the
                // manager's handler and to taskSource.
                Intent intent = new Intent(target, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.a());
                intent.putExtra("window_flags", target.getWindow().getDecorView().getWindowSystemUiVisibility());
                PlayTaskSource taskSource = new PlayTaskSource();
                intent.putExtra("result_receiver", new ReviewResultReceiver((Handler) manager.handler, taskSource));
                target.startActivity(intent);
                // The flow task is taskSource's task, so its completion depends on that receiver
                // rather than on startActivity returning.
                flowTask = taskSource.task;
            }

            Intrinsics.checkNotNullExpressionValue(flowTask, "manager!!.launchReviewFlow(this, reviewInfo)");

            // Both branches end here. The callback is attached on the default executor, then
            // flushListeners is called so that an already-complete task, as in the first branch,
            // still reaches it.
            CompletionCallback callback = new CompletionCallback(0);
            PlayTaskExecutor executor = PlayTaskExecutors.defaultExecutor;
            flowTask.listeners.add(new ExecutorListener(executor, callback));
            flowTask.flushListeners();

        }
    }
}
