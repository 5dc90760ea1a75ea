/*
 * Connects a profile-setup layout to the EditProfileBinding2 base class. The constructor maps the
 * inflated tree into a 23-slot array, passes the typed slots to the base constructor and stores
 * this binding on the root. mDirtyFlags, guarded by the instance lock, is the only state shared by
 * the methods. invalidateAll sets it and asks for a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;

public final class AvatarUploadBindingImpl extends EditProfileBinding2 {

    /**
     * Maps each layout id to its slot in the array that mapBindings fills. Slot 0 is the
     * ScrollView root, so the entries run 1 to 22.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(com.facebook.R.id.title, 1);
        sViewIds.put(com.lorsavio.meet.R.id.avatar_upload_bg, 2);
        sViewIds.put(com.lorsavio.meet.R.id.avatar_upload_view, 3);
        sViewIds.put(com.lorsavio.meet.R.id.default_avatar_list, 4);
        sViewIds.put(com.lorsavio.meet.R.id.man, 5);
        sViewIds.put(com.lorsavio.meet.R.id.woman, 6);
        sViewIds.put(com.lorsavio.meet.R.id.gender_choice_des, 7);
        sViewIds.put(com.facebook.R.id.content, 8);
        sViewIds.put(com.lorsavio.meet.R.id.title_nickname, 9);
        sViewIds.put(com.lorsavio.meet.R.id.nick_name, 10);
        sViewIds.put(com.lorsavio.meet.R.id.date_of_birth_container, 11);
        sViewIds.put(com.lorsavio.meet.R.id.title_date_of_birth, 12);
        sViewIds.put(com.lorsavio.meet.R.id.date_of_birth, 13);
        sViewIds.put(com.lorsavio.meet.R.id.img_1, 14);
        sViewIds.put(com.lorsavio.meet.R.id.country_container, 15);
        sViewIds.put(com.lorsavio.meet.R.id.title_country, 16);
        sViewIds.put(com.lorsavio.meet.R.id.country, 17);
        sViewIds.put(com.lorsavio.meet.R.id.img_2, 18);
        sViewIds.put(com.lorsavio.meet.R.id.title_invite, 19);
        sViewIds.put(com.lorsavio.meet.R.id.invite, 20);
        sViewIds.put(com.lorsavio.meet.R.id.next_button, 21);
        sViewIds.put(com.lorsavio.meet.R.id.skip_button, 22);
    }

    // Nonzero while a rebind is pending.
    public long mDirtyFlags = -1L;

    public AvatarUploadBindingImpl(@NonNull android.view.View view, androidx.databinding.DataBindingComponent bindingComponent) {
        // The count 23 is one more than the highest index in sViewIds, so the root at slot 0 and
        // every mapped view fit in the array.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 23, null, sViewIds));
    }
    private AvatarUploadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Each cast must match the view type at that slot, and the order must follow the base
        // constructor's parameters, not the slot numbers. Swapping two slots of the same type
        // would still compile but would store views under the wrong fields.
        super(bindingComponent, root
            , (com.pelrito.meet.biz.liv.usercenter.widget.AvatarUploadView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[20]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.Button) bindings[21]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.Button) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageButton) bindings[6]
            );

        // Resets the container's plain tag to null. The binding itself is stored under the
        // separate dataBinding key on the next line, so the two tags do not collide.
        this.container.setTag(null);
        // Storing this binding under the dataBinding key lets a lookup that starts from the root
        // view find this instance.
        root.setTag(com.lorsavio.meet.R.id.dataBinding, this);

        // Marks the new binding dirty and schedules its first rebind, so hasPendingBindings stays
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads the long under the same lock that invalidateAll and executeBindings use, so a
        // check never sees a half-written 64-bit value.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means work is pending, and 1 is the only value this class writes.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding observes no fields, so a change in an observed object never triggers a
        // rebind here.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared, because this layout binds no expressions; a rebind leaves
            // every view as it was.
            mDirtyFlags = 0;
        }
    }
}
