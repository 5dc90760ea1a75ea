/*
 * On each scroll of the chat message list, logs the position of the first visible item, taken from
 * the owner's layout manager. Scroll state changes only pass through to the default handling.
 */
package app.chat;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.LogBuffer;

public final class ScrollLogListener extends RecyclerView.OnScrollListener {

        public final TranslateMessageList holder;

        public ScrollLogListener(TranslateMessageList holder) {
            this.holder = holder;
        }

        @Override
        public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The position comes from the owner's layout manager, not from the RecyclerView
            // argument.
            int position = holder.layoutManager.findFirstVisibleItemPosition();
            String logk = "visiblePosition:" + position;
            // Logged under the tag VideoChat; for example, when the sixth item is the first one
            // shown, the message is visiblePosition:5.
            LogBuffer.InstanceHolder.INSTANCE.logInfo("VideoChat", logk);
        }

        @Override
        public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    }
