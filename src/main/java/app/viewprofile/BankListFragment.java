/*
 * Shows a searchable list of bank names passed in through the "netbank" argument and reports the
 * user's pick to the hosting activity. onAttach requires the activity to implement
 * BankSelectionListener. onCreateView builds the views, wires the search box, and reads and sorts
 * the names. onActivityCreated then fills bankList and builds the adapter. A tap stores the chosen
 * name in Constants.selectbank, writes it into PaymentFragment.bank_input and calls
 * onBankSelected.
 */
package app.viewprofile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import adapters.BankListAdapter;

import com.brinora.R;
import com.brinora.data.model.Banklist;
import com.brinora.utils.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class BankListFragment extends Fragment {

    public EditText searchEditText;
    public ListView bankListView;
    public static final int DEFAULT_INDEX = 0;

    public final ArrayList<Banklist> bankList = new ArrayList<Banklist>();
    public BankListAdapter adapter;
    public BankSelectionListener bankSelectionListener;
    /**
     * Holds the bank names from the "netbank" argument, sorted. It is null when the argument or
     * that key is absent.
     */
    public ArrayList<String> obstate;

    public BankListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.common_list_fragment, container, false);
        searchEditText = (EditText) view.findViewById(R.id.search_city_onboarding_edit_text);
        bankListView = (ListView) view.findViewById(R.id.listview_city_details);
        ImageView searchListIcon = (ImageView) view.findViewById(R.id.search_city_onboarding);
        searchListIcon.setVisibility(View.GONE);

        // Rebuilds the adapter's banks from its filteredBanks copy on every change. An empty query restores the full
        // list.
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Matching is a case-insensitive substring test in the default locale, so the
                // query "sta" matches "State Bank".
                String text = searchEditText.getText().toString().toLowerCase(Locale.getDefault());
                String query = text.toLowerCase(Locale.getDefault());
                // banks is the same object as bankList, so this also empties the list that
                // clicks read from.
                adapter.banks.clear();
                if (query.length() == 0) {
                    adapter.banks.addAll(adapter.filteredBanks);
                } else {
                    for (Banklist banklist : adapter.filteredBanks) {
                        if (banklist.getbank().toLowerCase(Locale.getDefault()).contains(query)) {
                            adapter.banks.add(banklist);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });


        Bundle bundle = getArguments();
        if (bundle != null){
            // Natural String order is case-sensitive, so names starting with an uppercase letter
            // sort before lowercase ones.
            obstate =  bundle.getStringArrayList("netbank");
            if (obstate != null) {
                Collections.sort(obstate);
            }
        }
        bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // The keyboard is hidden only while the fragment is attached and has a view.
                if (getActivity() != null && getView() != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                }
                // PaymentFragment.bank_input is read as a static field, so it must already hold a
                // view when a bank is tapped.
                Constants.selectbank = bankList.get(position).getbank();
                PaymentFragment.bank_input.setText(Constants.selectbank);
                // bankSelectionListener is assigned in onAttach, which runs before the view
                // exists, so it is set by the time a row can be tapped.
                bankSelectionListener.onBankSelected();
            }
        });
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to any activity that does not implement BankSelectionListener fails with a
        // ClassCastException.
        if (activity instanceof BankSelectionListener) {
            bankSelectionListener = (BankSelectionListener) activity;
        } else {
            throw new ClassCastException(
                    activity.toString()
                            + " must implemenet CommonRightMenuFragmentListener");
        }
    }


    /**
     * Implemented by the host activity to learn that a bank was picked. The chosen name is read
     * from Constants.selectbank, not passed as an argument.
     */
    public interface BankSelectionListener {
        void onBankSelected();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        searchEditText.setHint("Search for bank");
        // Clearing first means a repeated run of this method rebuilds the list instead of
        // appending the names twice.
        bankList.clear();
        // Requires the "netbank" argument; obstate is filled only in onCreateView and stays null
        // without it.
        for (int i = 0; i < obstate.size(); i++) {
            String bankName =obstate.get(i) ;
            bankList.add(new Banklist(bankName));
        }

        // Without an attached activity no adapter is created, and the list stays empty.
        if (getActivity() != null) {
            Context context = getActivity();
            // The adapter filters bankList in place, so clicks read the shown entries; filteredBanks keeps the full copy
            BankListAdapter bankAdapter = new BankListAdapter();
            bankAdapter.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            bankAdapter.banks = bankList;
            // filteredBanks is a separate snapshot of the full list, so it survives filtering.
            bankAdapter.filteredBanks = new ArrayList<>();
            bankAdapter.filteredBanks.addAll(bankList);
            adapter = bankAdapter;
            bankListView.setAdapter(bankAdapter);
        }
    }
}
