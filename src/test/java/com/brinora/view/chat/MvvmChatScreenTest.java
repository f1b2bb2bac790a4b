package com.brinora.view.chat;

import static com.brinora.ui.activities.MemberSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinora.R;
import com.brinora.testing.AppFlow;
import com.brinora.testing.BackendRule;
import com.brinora.ui.activities.MailBoxTest;
import com.brinora.ui.activities.MemberSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.viewprofile.ViewProfileFragment;
import stub.backend.Store;

/** The chat, opened as a mailbox or dashboard entry opens it (OppMatriid, UserName ... extras). */
@RunWith(RobolectricTestRunner.class)
public class MvvmChatScreenTest {
    private static final String CHAT = "com.brinora.view.chat.MvvmChatScreen";

    @Rule
    public BackendRule backend = new BackendRule();

    private static Activity chatWith(String matriId, String name) {
        return MemberSession.open(CHAT, new Intent().putExtra("OppMatriid", matriId).putExtra("UserName", name).putExtra("PaidStatus", "0"));
    }

    /** The row showing the text, or null. */
    private static View row(Activity chat, int viewId, String text) {
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(viewId);
            if (shown != null && shown.getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aLineFromOneMemberShowsInTheOthersChat() {
        backend.server().store().addInterest("BR1000002", "BR1000001", "2", "");
        // Priya's inbox entry of Arjun's interest, his profile, then its chat link ("Last seen ...")
        ViewProfileFragment profile = MailBoxTest.profileFromTheInbox("priya@example.com", "priya123", "Arjun Nair");
        assertEquals("Arjun Nair", ((TextView) profile.rootView.findViewById(R.id.headerNameView)).getText().toString());
        assertTrue(((TextView) profile.rootView.findViewById(R.id.communicationText)).getText().toString().startsWith("Arjun sent you an interest"));
        assertFalse(profile.sendInterestButton.isEnabled());
        Activity priyas = AppFlow.tap(profile.getActivity(), "nameView");
        assertEquals(CHAT, priyas.getClass().getName());
        waitFor(() -> ((EditText) priyas.findViewById(R.id.input)).isEnabled());
        AppFlow.type(priyas, "input", "Hello Arjun");
        AppFlow.tap(priyas, "searchButton");
        waitFor(() -> row(priyas, R.id.messageBubble, "Hello Arjun") != null);

        MemberSession.logIn("arjun@example.com", "arjun123");
        Activity arjuns = chatWith("BR1000001", "Priya Sharma");
        waitFor(() -> row(arjuns, R.id.messageBubble, "Hello Arjun") != null);
        assertEquals(1, backend.server().store().chat("BR1000001", "BR1000002").size());
    }

    @Test
    public void decliningTheInterestInTheChatClosesIt() {
        Store.Interest interest = backend.server().store().addInterest("BR1000002", "BR1000001", "2", "");
        MemberSession.logIn("priya@example.com", "priya123");
        Activity priyas = chatWith("BR1000002", "Arjun Nair");
        RecyclerView list = priyas.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0 && list.getChildAt(list.getChildCount() - 1).findViewById(R.id.declineButton) != null);
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.declineButton).performClick();

        TextView closed = priyas.findViewById(R.id.inputLayout);
        waitFor(() -> closed.getVisibility() == View.VISIBLE);
        assertEquals("3", interest.status);
        assertEquals("The interest between you and Arjun Nair was declined, so this chat is closed.", closed.getText().toString());
        assertFalse(priyas.findViewById(R.id.input).isEnabled());
    }
}
