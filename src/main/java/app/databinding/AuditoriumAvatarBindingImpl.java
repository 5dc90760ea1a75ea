/*
 * Binds up to three avatar URLs from an AuditoriumWidget onto three MutilAvaterWidget views and
 * records what has changed in the dirtyFlags bit set. setAuditorium and the three onChange
 * handlers only set bits and request a rebind. executeBindings later takes and clears those bits,
 * re-reads only the ObservableFields whose masks match, re-registers listeners on them and passes
 * the strings to setAvatarUrl. Every read and write of dirtyFlags holds the lock on this, so a
 * change that arrives while a bind is running is kept for the next pass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.pelrito.meet.biz.live.widget.AuditoriumWidget;
import com.pelrito.meet.biz.live.widget.MutilAvaterWidget;

public final class AuditoriumAvatarBindingImpl extends AuditoriumBinding {
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with the
     * full-rebind bit 0x10 alone.
     */
    public long dirtyFlags = -1L;

    public AuditoriumAvatarBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] views) {
        // Collects four binding slots from the root views. With no include table and no id table,
        // the slots are filled only from the views' binding tags.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 4, null, null));
    }

    private AuditoriumAvatarBindingImpl(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        super(bindingComponent, views[0],
                ((MutilAvaterWidget) bindings[2]),
                ((MutilAvaterWidget) bindings[1]),
                ((MutilAvaterWidget) bindings[0]),
                ((TextView) bindings[3]));

        // Clears the layout tags that mapBindings used to find these views; from here on the views
        // are reached through fields.
        avatarLeft.setTag(null);
        avatarRight.setTag(null);
        avatarCenter.setTag(null);
        countText.setTag(null);
        // Ties this binding to every root view in the array so it can be looked up from any of
        // them.
        this.setRootTag(views);
        // Schedules the first full bind.
        this.invalidateAll();
    }

    // Dirty bits: 0x1/0x2/0x4 avatar fields 1-3, 0x8 auditorium widget, 0x10 full rebind
    @Override
    public final void executeBindings() {
        String AuditoriumWidgetAvatar2 = null;
        String AuditoriumWidgetAvatar3 = null;
        ObservableField<String> AuditoriumWidget$Avatar1;
        String AuditoriumWidgetAvatar1 = null;
        long dirtyFlags;

        // Takes the pending bits and zeroes them in one locked step. A change that arrives while
        // binding runs then sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        AuditoriumWidget auditorium = this.auditoriumWidget;

        // 31 is 0x1f, which covers every bit; if none is set there is nothing to re-read.
        if ((dirtyFlags & 31L) != 0L) {
            // 0x19 is 0x1 | 0x8 | 0x10. Example: only avatar 2 changed, so dirtyFlags is 0x2; this
            // test gives 0 and only the 0x1a branch below runs.
            if((dirtyFlags & 0x19L) != 0L){

                if(auditorium != null){
                    AuditoriumWidget$Avatar1 = auditorium.getAvatar1();
                }else{
                    AuditoriumWidget$Avatar1 = null;
                }

                // Registers a listener on the current field under local id 0, matching case 0 in
                // onFieldChange. Passing null drops the old listener, so a replaced or removed
                // widget stops reporting.
                this.updateRegistration(0, AuditoriumWidget$Avatar1);

                if(AuditoriumWidget$Avatar1 != null){
                    // Stays null when the widget or its field is missing, so the view is given a
                    // null URL rather than keeping the old one.
                    AuditoriumWidgetAvatar1 = AuditoriumWidget$Avatar1.get();
                }
            }

            // 0x1a is 0x2 | 0x8 | 0x10; the single local variable is reused for the second field.
            if((dirtyFlags & 0x1aL) != 0L){

                if(auditorium != null){
                    AuditoriumWidget$Avatar1 = auditorium.getAvatar2();
                }else{
                    AuditoriumWidget$Avatar1 = null;
                }

                // Local id 1 routes later changes to onChangeAuditoriumWidgetAvatar2.
                this.updateRegistration(1, AuditoriumWidget$Avatar1);

                if(AuditoriumWidget$Avatar1 != null){
                    AuditoriumWidgetAvatar2 = AuditoriumWidget$Avatar1.get();
                }
            }

            // 0x1c is 0x4 | 0x8 | 0x10.
            if((dirtyFlags & 0x1cL) != 0L){
                if(auditorium != null){
                    AuditoriumWidget$Avatar1 = auditorium.getAvatar3();
                }else{
                    AuditoriumWidget$Avatar1 = null;
                }

                this.updateRegistration(2, AuditoriumWidget$Avatar1);

                if(AuditoriumWidget$Avatar1 != null){
                    AuditoriumWidgetAvatar3 = AuditoriumWidget$Avatar1.get();
                }
            }
        }

        // Views are updated with the same masks that chose which fields to read, so a view is
        // touched only when its string was just re-read.
        if ((dirtyFlags & 0x19L) != 0L) {
            this.avatarLeft.setAvatarUrl(AuditoriumWidgetAvatar1);
        }

        if ((dirtyFlags & 0x1aL) != 0L) {
            this.avatarRight.setAvatarUrl(AuditoriumWidgetAvatar2);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            this.avatarCenter.setAvatarUrl(AuditoriumWidgetAvatar3);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the 0x10 left by invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x10 alone matches all three masks, so the individual bits
            // are not needed.
            dirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match those passed to updateRegistration in executeBindings; any other id is
        // ignored and returns false.
        switch (localFieldId) {
            case 0:
                return onChangeAuditoriumWidgetAvatar1((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeAuditoriumWidgetAvatar2((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeAuditoriumWidgetAvatar3((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAuditoriumWidgetAvatar1(ObservableField<String> AuditoriumWidgetAvatar1, int fieldId) {
        // Only fieldId 0, the id an ObservableField reports when its whole value is set, marks the
        // bit. Returning true tells the caller a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAuditoriumWidgetAvatar2(ObservableField<String> AuditoriumWidgetAvatar2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAuditoriumWidgetAvatar3(ObservableField<String> AuditoriumWidgetAvatar3, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable is accepted through this generic path; the widget must be supplied with
        // setAuditorium.
        return false;
    }

    @Override
    public final void setAuditorium(AuditoriumWidget Auditorium) {
        // The field is stored before the bit is set, so the next executeBindings reads the new
        // widget.
        this.auditoriumWidget = Auditorium;
        synchronized (this) {
            // 0x8 matches all three masks, so all three fields are re-read and re-registered
            // against the new widget.
            dirtyFlags |= 0x8L;
        }
        // Reports property id 24 to this binding's own property listeners.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
}
