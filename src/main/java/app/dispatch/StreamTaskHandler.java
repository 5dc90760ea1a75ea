/*
 * Bundles four callbacks in one class. accept, chosen by kind, either loads the normal gifts and
 * fetches the gift list over the network or only formats a throwable. apply maps the last
 * lifecycle event to the event that ends that scope, which is how lifecycle-bound subscriptions
 * decide when to dispose. createExtractors supplies a single FLV extractor to ExoPlayer.
 */
package app.dispatch;

import androidx.lifecycle.Lifecycle;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import app.gift2.GiftApi;
import app.gift2.GiftListCallback;
import app.gift2.GiftModel;
import app.live.GiftListResponseConsumer;
import app.live.ResponseBaseErrorConsumer;

import functions.CallAdapterFactory;
import functions.ValueConsumer;
import functions.RxFunctions;
import lifecycle.errors.LifecycleEndedException;
import io.reactivex.android.schedulers.AndroidSchedulers;
import observers.CallbackObserver;
import io.reactivex.Observable;
import schedulers.IoScheduler;

public final class StreamTaskHandler implements io.reactivex.functions.Function, ExtractorsFactory, ValueConsumer, CallAdapterFactory {
    /**
     * Read only by accept; apply and createExtractors ignore it.
     */
    public final int kind;

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        switch (kind) {
            case 2:
                // Runs before the request is built, so it happens whether or not the fetch later
                // succeeds.
                GiftModel.loadNormalGifts();
                GiftListCallback giftListCallback = new GiftListCallback();
                // The request runs on the background IO scheduler and its results are delivered on
                // the Android main thread.
                Observable observable = ServiceFactory.create("https://api.service.example", "HOST", "https://api.service.example", GiftApi.class).getGiftList()
                        .subscribeOn(IoScheduler.BackgroundExecutor).observeOn(AndroidSchedulers.mainThread());
                // The response and error consumers share code 6 and the same callback, so both
                // success and failure reach one GiftListCallback.
                GiftListResponseConsumer giftListResponseConsumer = new GiftListResponseConsumer(6, giftListCallback);
                ResponseBaseErrorConsumer responseBaseErrorConsumer = new ResponseBaseErrorConsumer(6, giftListCallback);
                // The two remaining CallbackObserver slots get no-op actions.
                RxFunctions.Action action = RxFunctions.emptyAction;
                RxFunctions.CompleteAction completeAction = RxFunctions.emptyCompleteAction;

                // The returned subscription is not kept, so nothing here can cancel the request.
                observable.subscribe(new CallbackObserver<>(giftListResponseConsumer, responseBaseErrorConsumer, action, completeAction));
                return;
            default:
                // Any kind other than 2 treats the argument as a Throwable; any other type fails
                // the cast.
                Throwable e = (Throwable) obj;
                e.toString();
                return;
        }
    }

    public StreamTaskHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        Lifecycle.Event lastEvent = (Lifecycle.Event) obj;
        Lifecycle.Event event;
        String custominfo;
        // Example: a last event of ON_RESUME yields ON_PAUSE, so work started while resumed ends
        // on pause; ON_CREATE pairs with ON_DESTROY, and ON_START and ON_PAUSE both end on
        // ON_STOP.
        switch (lastEvent) {
            case ON_CREATE:
                event = Lifecycle.Event.ON_DESTROY;
                break;
            case ON_START:
            case ON_PAUSE:
                event = Lifecycle.Event.ON_STOP;
                break;
            case ON_RESUME:
                event = Lifecycle.Event.ON_PAUSE;
                break;
            // ON_STOP, ON_DESTROY and ON_ANY have no later end event, so the scope is over and
            // LifecycleEndedException is thrown.
            default:
                custominfo = "Lifecycle has ended! Last event was " + lastEvent;
                throw new LifecycleEndedException(custominfo);
        }
        return event;
    }

    @Override
    public final Extractor[] createExtractors() {
        // A new FlvExtractor is made per call, so extractors are never shared between playbacks.
        Extractor[] extractors = new Extractor[] {new FlvExtractor()};
        return extractors;
    }
}
