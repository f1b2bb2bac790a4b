package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brinora.data.model.LoginModel;
import com.brinora.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginHandlerTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private Object login(String id, String password) {
        LoginHandler handler = new LoginHandler(RuntimeEnvironment.getApplication());
        List<Object> replies = new ArrayList<>();
        handler.addObserver((observable, reply) -> replies.add(reply));
        handler.login(id, password);
        BackendRule.idleUntil(() -> !replies.isEmpty());
        return replies.get(0);
    }

    @Test
    public void memberLogsInWithEmailAndPassword() {
        LoginModel reply = (LoginModel) login("priya@example.com", "priya123");
        assertEquals("200", reply.RESPONSECODE);
        assertEquals("Single", reply.ACCOUNTTYPE);
        assertEquals("BR1000001", reply.MATRIID);
    }

    @Test
    public void wrongPasswordGetsTheBackendsMessage() {
        LoginModel reply = (LoginModel) login("BR1000001", "not-her-password");
        assertTrue(!"200".equals(reply.RESPONSECODE));
        assertEquals(backend.server().store().message("wrongPassword"), reply.ERRORDESC);
    }

    @Test
    public void sharedLoginOffersEveryAccount() {
        LoginModel reply = (LoginModel) login("family@example.com", "family123");
        assertEquals("Multiple", reply.ACCOUNTTYPE);
        assertEquals(2, reply.ACCOUNTDETAILS.ACCOUNTDETAIL.size());
    }
}
