/*
 * Posted by TextTranslationCallback after a translation is stored, so the list redraws only the
 * row at that callback's position.
 */
package app.chat;

public final class NotifyItemRunnable implements Runnable {

        public final TextTranslationCallback owner;

        public NotifyItemRunnable(TextTranslationCallback owner) {
            this.owner = owner;
        }

        @Override
        public final void run() {
            // 通知更新这条翻译
            if (owner.target.list.getAdapter() != null) {
                // Runs only when an adapter is attached.
                owner.target.list.getAdapter().notifyItemChanged(owner.position);
            }
        }
    }
