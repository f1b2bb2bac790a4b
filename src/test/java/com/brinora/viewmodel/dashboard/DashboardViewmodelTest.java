package com.brinora.viewmodel.dashboard;

import static org.junit.Assert.assertEquals;

import com.brinora.data.model.DashboardModel;
import com.brinora.data.model.PCSModel;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.testing.BackendRule;
import com.brinora.ui.activities.HomeSession;
import com.brinora.utils.ErrorHandler;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DashboardViewmodelTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private DashboardViewmodel viewModel;
    private final List<Object> received = new ArrayList<>();

    @Before
    public void logIn() {
        HomeSession.logIn("priya@example.com", "priya123");
        viewModel = new DashboardViewmodel();
        viewModel.addObserver((observable, arg) -> received.add(arg));
    }

    private List<String> prompts() {
        List<String> types = new ArrayList<>();
        for (PCSModel prompt : viewModel.getPcsList()) {
            types.add(prompt.getViewType());
        }
        return types;
    }

    @Test
    public void rowsArriveInRowOrderWithTheMembersOwnCards() {
        viewModel.request(204, "");
        BackendRule.idleUntil(() -> received.size() == 4);
        assertEquals(List.of("EDU", "OCCU", "OCCUF", "OCCUM", "AF", "AP", "HORO"), prompts());
        // Later pages asked for last first still reach the dashboard in row order.
        for (int page = viewModel.getTotalPages(); page >= 5; page--) {
            viewModel.requestPage(page);
        }
        BackendRule.idleUntil(() -> received.size() == viewModel.getTotalPages());
        for (int row = 1; row <= received.size(); row++) {
            assertEquals(row, ((DashboardModel) received.get(row - 1)).getViewType());
        }
        List<?> recommended = ((DashboardModel) received.get(DashboardViewmodel.TYPE_RECOMMENDED - 1)).getList();
        // The recommended row holds every member of the other gender that the stand-in stores.
        String gender = backend.server().store().member("BR1000001").gender;
        assertEquals(backend.server().store().members().stream().filter(m -> !m.gender.equals(gender)).count(), recommended.size());
        assertEquals("Arjun Nair", ((SearchResultsModel.PROFILE) recommended.get(0)).NAME);
    }

    @Test
    public void savedAnswerIsStoredAndItsPromptGoes() {
        viewModel.request(204, "");
        BackendRule.idleUntil(() -> received.size() == 4);
        viewModel.request(200, "Software engineer");
        BackendRule.idleUntil(() -> received.contains(DashboardViewmodel.pcsViewType));
        assertEquals(List.of("EDU", "OCCUF", "OCCUM", "AF", "AP", "HORO"), prompts());
        assertEquals("Software engineer", backend.server().store().detail(backend.server().store().member("BR1000001"), "Occupation_Detail"));
    }

    @Test
    public void refusedAnswerReportsTheBackendsMessage() {
        viewModel.request(203, "   ");
        BackendRule.idleUntil(() -> !received.isEmpty());
        ErrorHandler error = (ErrorHandler) received.get(0);
        assertEquals(203, error.getErrorCode());
        assertEquals("Please enter a value.", error.getError());
    }
}
