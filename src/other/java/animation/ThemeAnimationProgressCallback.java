/*
 * Handles what-1 progress messages for one AnimationAdapter row, showing the percentage in
 * sizeLabel and on progressBar; at exactly 100 both are hidden and a centered success toast is
 * shown from owner.context.
 */
package animation;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public final class ThemeAnimationProgressCallback implements Handler.Callback {
    public final AnimationAdapter.ViewHolder holder;
    public final AnimationAdapter owner;

    public ThemeAnimationProgressCallback(AnimationAdapter.ViewHolder viewHolder, AnimationAdapter animationAdapter) {
        this.holder = viewHolder;
        this.owner = animationAdapter;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Other codes are ignored; true is returned either way, so the Handler does not process
        // the message further.
        if (message.what == 1) {
            int progress = message.arg1;
            holder.sizeLabel.setVisibility(View.VISIBLE);
            holder.sizeLabel.setText(progress + "%");
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(progress);
            // ThemeAnimationDownloadTask sends 100 only on success, so after a failure the last
            // percentage stays visible.
            if (progress == 100) {
                holder.progressBar.setVisibility(View.GONE);
                holder.sizeLabel.setVisibility(View.GONE);
                Toast toast = Toast.makeText(owner.context, "This animation has been successfully downloaded", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
        return true;
    }
}
