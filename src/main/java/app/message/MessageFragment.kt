/*
 * Hosts the conversation list as a child fragment that is added in onCreateView and configured
 * through a conversation-list URI. Visibility changes manage a one-shot data-set observer on that
 * list's adapter. The observer is registered only when the page becomes visible with an empty
 * list, and it is removed either by the first adapter change or by the page hiding.
 */
package app.message

import android.database.DataSetObserver
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity2
import app.databinding.PlaceholderBinding
import com.lorsavio.meet.R
import io.rong.imkit.fragment.StrangerFoldConversationListFragment
import io.rong.imlib.model.Conversation
import java.util.concurrent.atomic.AtomicBoolean
import disposables.DisposableContainer

/**
 * 聊天列表
 */
class MessageFragment : BaseActivity2() {
    lateinit var conversationListFragment: StrangerFoldConversationListFragment
    val disposables = DisposableContainer()
    /**
     * compareAndSet in both directions keeps a second registration or a double unregistration from
     * reaching the adapter.
     */
    val observerRegistered = AtomicBoolean(false)
    val adapterObserver: DataSetObserver = object : DataSetObserver() {
        override fun onChanged() {
            super.onChanged()
            // The observer unregisters itself on the first change, so it fires at most once per
            // registration; flipping the flag stops the hide path from unregistering it again.
            if (observerRegistered.compareAndSet(true, false)) {
                conversationListFragment.mAdapter.unregisterDataSetObserver(this)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        bundle: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<PlaceholderBinding>(
                inflater, R.layout._fragment_message, null, false
            )
        conversationListFragment = StrangerFoldConversationListFragment()

        // The package name becomes the URI host; the private and system conversation types go in
        // as query flags false and true.
        val uri: Uri = Uri.parse("rong://" + activity?.applicationInfo?.packageName + "").buildUpon()
            .appendPath("conversationlist")
            .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
            .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true").build()
        conversationListFragment.setUri(uri)

        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.add(
            R.id.fragment_container,
            conversationListFragment,
            null
        )
        // commitAllowingStateLoss lets the add go through even after state is saved, at the cost
        // of losing it if that state is later restored.
        fragmentTransaction.commitAllowingStateLoss()

        return binding.root
    }

    override fun getStayEventKey(): String {
        return "message_stay"
    }

    override fun getPageName(): String {
        return "FragmentMessage"
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, isHappenedInTransaction: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, isHappenedInTransaction)
        if (isVisibleToUser) {
            // A null list counts as empty; when items are already present, no observer is
            // registered.
            val list = conversationListFragment.mAdapter.list
            val adapterIsEmpty = list == null || list.isEmpty()
            if (adapterIsEmpty && observerRegistered.compareAndSet(false, true)) {
                conversationListFragment.mAdapter.registerDataSetObserver(adapterObserver)
            }
        } else {
            // Hiding the page disposes the tracked subscriptions and drops any observer still
            // registered.
            disposables.dispose()
            if (observerRegistered.compareAndSet(true, false)) {
                conversationListFragment.mAdapter.unregisterDataSetObserver(adapterObserver)
            }
        }
    }
}
