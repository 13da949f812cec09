/*
 * Binds the chat screen layout. inflate builds R.layout.chat and passes the root to bind, which
 * casts the root, finds sixteen required descendant views by id and stores them with the root in
 * one immutable holder. The root fills two slots: it is both the private root and the public
 * container field. Several public fields carry names that differ from the ids and local variables
 * they come from, so each field is best traced through the constructor assignments. A holder
 * exists only after every lookup has succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.ChatSendButton;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class ChatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ChatSendButton sendButton;

    @NonNull
    public final LinearLayout attachmentsLayout;

    /**
     * container is the same object as the root view, not a separate child.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * emptyChat holds the FrameLayout found under R.id.emptyStateFrame.
     */
    @NonNull
    public final FrameLayout emptyChat;

    @NonNull
    public final RobotoTextView statusText;

    /**
     * chatDisabledLayout holds the LinearLayout found under R.id.footerLayout.
     */
    @NonNull
    public final LinearLayout chatDisabledLayout;

    /**
     * bottomInputLayout holds the view found under R.id.bottom_layout.
     */
    @NonNull
    public final LinearLayout bottomInputLayout;

    /**
     * Despite its name this field is a FrameLayout, found under R.id.progressBar.
     */
    @NonNull
    public final FrameLayout progressBar;

    @NonNull
    public final LinearLayout quickRepliesLayout;

    /**
     * Filled from the view whose id is quickRepliesScroll.
     */
    @NonNull
    public final HorizontalScrollView quickMessagesScrollView;

    /**
     * Filled from the view whose id is messageList.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ChatSendButton quickSendButton;

    /**
     * Filled from the view whose id is messageInput.
     */
    @NonNull
    public final TextInputEditText editTextChat;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final LinearLayout inputContainer;

    @NonNull
    public final ImageView attachIcon;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameters follow the lookup ids, while fields use other names, and the assignments below
     * are the only place that pairs them. Arguments are matched by position, so swapping two of
     * the same type would compile but bind the wrong views. Examples are the two ChatSendButtons,
     * the two FrameLayouts, or the five LinearLayouts.
     */
    private ChatBinding(@NonNull ConstraintLayout rootView,
                       @NonNull ChatSendButton sendButton,
                       @NonNull LinearLayout attachmentsLayout,
                       @NonNull ConstraintLayout container,
                       @NonNull FrameLayout emptyStateFrame,
                       @NonNull RobotoTextView statusText,
                       @NonNull LinearLayout footerLayout,
                       @NonNull LinearLayout bottomLayout,
                       @NonNull FrameLayout overlayFrame,
                       @NonNull LinearLayout quickRepliesLayout,
                       @NonNull HorizontalScrollView quickRepliesScroll,
                       @NonNull RecyclerView messageList,
                       @NonNull ChatSendButton quickSendButton,
                       @NonNull TextInputEditText messageInput,
                       @NonNull TextInputLayout inputLayout,
                       @NonNull LinearLayout inputContainer,
                       @NonNull ImageView attachIcon,
                       @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.sendButton = sendButton;
        this.attachmentsLayout = attachmentsLayout;
        this.container = container;
        this.emptyChat = emptyStateFrame;
        this.statusText = statusText;
        this.chatDisabledLayout = footerLayout;
        this.bottomInputLayout = bottomLayout;
        this.progressBar = overlayFrame;
        this.quickRepliesLayout = quickRepliesLayout;
        this.quickMessagesScrollView = quickRepliesScroll;
        this.recyclerView = messageList;
        this.quickSendButton = quickSendButton;
        this.editTextChat = messageInput;
        this.inputLayout = inputLayout;
        this.inputContainer = inputContainer;
        this.attachIcon = attachIcon;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout parameters and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. A true attachToParent with a null
        // parent reaches addView on null.
        View root = inflater.inflate(R.layout.chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatBinding bind(@NonNull View rootView) {
        // The root view doubles as the container.
        ConstraintLayout container = (ConstraintLayout) rootView;
        // Leaving the block early means id names the first view that was not found.
        int id;
        // Lookups start with sendButton and end with bottom_layout. When several views are absent,
        // the first in this sequence is the one reported.
        missingId: {
            id = R.id.sendButton;
        ChatSendButton sendButton = ViewBindings.findChildViewById(rootView, id);
        if (sendButton == null) {
            break missingId;
            }
            id = R.id.attachmentsLayout;
        LinearLayout attachmentsLayout = ViewBindings.findChildViewById(rootView, id);
        if (attachmentsLayout == null) {
            break missingId;
            }
            id = R.id.emptyStateFrame;
        FrameLayout emptyStateFrame = ViewBindings.findChildViewById(rootView, id);
        if (emptyStateFrame == null) {
            break missingId;
            }
            id = R.id.statusText;
        RobotoTextView statusText = ViewBindings.findChildViewById(rootView, id);
        if (statusText == null) {
            break missingId;
            }
            id = R.id.messageInput;
        TextInputEditText messageInput = ViewBindings.findChildViewById(rootView, id);
        if (messageInput == null) {
            break missingId;
            }
            id = R.id.footerLayout;
        LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
        if (footerLayout == null) {
            break missingId;
            }
            id = R.id.attachIcon;
        ImageView attachIcon = ViewBindings.findChildViewById(rootView, id);
        if (attachIcon == null) {
            break missingId;
            }
            id = R.id.progressBar;
        FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
        if (overlayFrame == null) {
            break missingId;
            }
            id = R.id.quickRepliesLayout;
        LinearLayout quickRepliesLayout = ViewBindings.findChildViewById(rootView, id);
        if (quickRepliesLayout == null) {
            break missingId;
            }
            id = R.id.quickRepliesScroll;
        HorizontalScrollView quickRepliesScroll = ViewBindings.findChildViewById(rootView, id);
        if (quickRepliesScroll == null) {
            break missingId;
            }
            id = R.id.messageList;
        RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
        if (messageList == null) {
            break missingId;
            }
            id = R.id.quickSendButton;
        ChatSendButton quickSendButton = ViewBindings.findChildViewById(rootView, id);
        if (quickSendButton == null) {
            break missingId;
            }
            id = R.id.inputContainer;
        LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
        if (inputContainer == null) {
            break missingId;
            }
            id = R.id.inputLayout;
        TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
        if (inputLayout == null) {
            break missingId;
            }
            id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            break missingId;
            }
            // This is the last lookup, so a missing bottom_layout is reported only when every
            // earlier view was found.
            id = R.id.bottom_layout;
        LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
        if (bottomLayout == null) {
            break missingId;
            }

            // Casting rootView again yields the same object as container, so getRoot and container
            // return one view.
            return new ChatBinding((ConstraintLayout) rootView, sendButton, attachmentsLayout, container,
                emptyStateFrame, statusText, footerLayout, bottomLayout, overlayFrame,
                quickRepliesLayout, quickRepliesScroll, messageList, quickSendButton,
                messageInput, inputLayout, inputContainer, attachIcon, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The thrown message carries the package:id/entry name of the view that broke the chain,
        // not its numeric id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
