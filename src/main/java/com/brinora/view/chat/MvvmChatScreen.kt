package com.brinora.view.chat

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.ChatItemClickListener
import app.chat.ChatLoadingTask
import app.chat.ChatManager
import app.chat.ChatMessageAdapter
import app.chat.ChatProgressTask
import app.chat.ChatRefreshTask
import app.chat.ChatResetTask
import app.chat.ChatToggleTask
import app.chat.ChatWaitTask
import app.databinding.AppBarFormBinding
import com.brinora.CommunityApplication
import com.brinora.R
import com.brinora.utils.CommonUtilities

/**
 * The chat with one member (extras OppMatriid, UserName, UserImage, PaidStatus): the rows of
 * CommunityApplication.chatManager, a line to send, and accept/decline on a pending interest.
 */
class MvvmChatScreen : AppCompatActivity(), ChatItemClickListener, ChatManager.ChatListener {

    lateinit var binding: AppBarFormBinding
    lateinit var messageAdapter: ChatMessageAdapter
    var progress: ProgressDialog? = null
    lateinit var tvChatTyping: TextView
    lateinit var tvOnlineStatus: TextView
    lateinit var ivOnlineStatus: ImageView
    var paidStatus = ""
    var receiverUserName = ""

    private val chatManager: ChatManager
        get() = CommunityApplication.getInstance().chatManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mvvm_chat_screen)
        receiverUserName = intent.getStringExtra("UserName") ?: ""
        paidStatus = intent.getStringExtra("PaidStatus") ?: ""
        supportActionBar?.title = receiverUserName
        tvChatTyping = findViewById(R.id.chatTypingText)
        tvOnlineStatus = findViewById(R.id.chatOnlineText)
        ivOnlineStatus = findViewById(R.id.chatOnlineIcon)
        progress = ProgressDialog(this)

        chatManager.open(intent.getStringExtra("OppMatriid") ?: "", receiverUserName, this)
        messageAdapter = ChatMessageAdapter(this, chatManager.messages, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        binding.recyclerView.adapter = messageAdapter
        binding.submitButton.setOnClickListener {
            val text = binding.queryInput.text.toString().trim()
            if (text.isNotEmpty()) {
                ChatWaitTask(this, 0).run()
                chatManager.send(text)
                binding.queryInput.text.clear()
            }
        }
        ChatProgressTask(this, 1).run()
        ChatLoadingTask(this, 0).run()
        ChatRefreshTask(this, 1).run()
    }

    /** Loading: the chat is not ready, so nothing can be typed yet. */
    fun setLoadingState(loading: Boolean) {
        binding.queryInput.isEnabled = !loading
    }

    /** Waiting: a line is on its way, so another can't be sent. */
    fun setWaitingState(waiting: Boolean) {
        binding.submitButton.isEnabled = !waiting
    }

    override fun onChatChanged() {
        ChatProgressTask(this, 0).run()
        if (chatManager.statusMessage.isNotEmpty()) {
            closeChat()
        } else {
            ChatToggleTask(this, 0).run()
            ChatToggleTask(this, 1).run()
            if (chatManager.awaitingAcceptance) ChatWaitTask(this, 2).run() else ChatRefreshTask(this, 2).run()
        }
        ChatRefreshTask(this, 0).run()
    }

    override fun onChatFailed(message: String) {
        ChatProgressTask(this, 0).run()
        if (chatManager.statusMessage.isNotEmpty()) {
            closeChat()
            return
        }
        ChatToggleTask(this, 0).run()
        CommonUtilities.getInstance().displayToastMessage(
            message.ifEmpty { getString(R.string.common_error_msg_str) }, this)
    }

    /** The backend closed the chat: its reason shows and nothing more can be sent. */
    private fun closeChat() {
        ChatResetTask(this, 1).run()
        ChatResetTask(this, 0).run()
    }

    override fun onItemAction(action: Int, position: Int, view: View) {
        view.visibility = View.GONE
        chatManager.replyToInterest(position, action == 1)
    }

    override fun onDestroy() {
        chatManager.close(this)
        progress?.dismiss()
        super.onDestroy()
    }
}
