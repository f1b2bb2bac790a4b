package com.brinora.view.branchlocator;

import android.Manifest;
import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.brinora.R;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.PermissionsHelper;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.databinding.WebViewListBinding;
import app.locator.BranchLocatorLocationCallback;
import app.locator.PlatformLocation;
import listeners.ResponseListener;
import retrofit2.Call;
import retrofit2.Response;
import webview.ClickHandler;

/**
 * The branches near the member: the device's location (the fused provider, or the platform's
 * where Play services are missing) is sent to the backend, whose branches, nearest first, fill
 * the list. The retry button looks for the location again.
 */
public class BranchLocatorFragment extends Fragment implements ClickHandler, ResponseListener {
    /** The request that lists the branches near a location. */
    public static int requestCode = 2160;

    public Location lastLocation;
    public double latitude;
    public double longitude;
    private WebViewListBinding binding;
    private FusedLocationProviderClient locationClient;
    private final LocationCallback locationCallback = new BranchLocatorLocationCallback(this);
    private Call<String> call;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_branch_locator, container, false);
        binding.setClickHandler(this);
        binding.connectionBinding.retryButton.setText(R.string.branch_retry);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        findLocation();
    }

    @Override
    public void onClick(View view) {
        findLocation();
    }

    private void findLocation() {
        show(getString(R.string.branch_finding_location), true);
        String permission = Manifest.permission.ACCESS_FINE_LOCATION;
        if (!PermissionsHelper.getInstance().isPermissionGranted(requireContext(), permission)) {
            PermissionsHelper.getInstance().requestPermissions(requireActivity(), new String[]{permission}, grants -> {
                if (PermissionsHelper.getInstance().isPermissionGranted(requireContext(), permission)) {
                    findLocation();
                } else {
                    show(getString(R.string.branch_permission_denied), false);
                    PermissionsHelper.getInstance().showPermissionSettings(requireActivity(), grants);
                }
            });
            return;
        }
        if (PlatformLocation.hasPlayServices(requireContext())) {
            locationClient = LocationServices.getFusedLocationProviderClient(requireActivity());
            locationClient.getLastLocation().addOnCompleteListener(requireActivity(), task -> {
                if (binding == null) {
                    return;
                }
                lastLocation = task.isSuccessful() ? task.getResult() : null;
                requestLocationUpdates();
            });
        } else {
            requestLocationUpdates();
        }
    }

    @SuppressLint("MissingPermission")
    public void requestLocationUpdates() {
        if (locationClient != null) {
            locationClient.requestLocationUpdates(new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10_000L).build(),
                    locationCallback, Looper.getMainLooper());
        } else if (!PlatformLocation.request(requireContext(), locationCallback)) {
            show(getString(R.string.branch_location_off), false);
        }
    }

    public void updateLocationInfo() {
        binding.emptyText.setText(getString(R.string.branch_near_location, latitude, longitude));
    }

    public void loadBranches() {
        stopLocationUpdates();
        binding.progressBar.setVisibility(View.VISIBLE);
        List<String> values = Arrays.asList(String.valueOf(latitude), String.valueOf(longitude));
        call = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(requestCode)).getStringData(
                UrlGenerator.getRetrofitRequestUrlForPost(requestCode),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(values, requestCode));
        RetrofitConnect.getInstance().AddToEnqueue(call, this, requestCode);
    }

    @Override
    public void onReceiveResult(int apiKey, Response response) {
        if (binding == null) {
            return;
        }
        binding.progressBar.setVisibility(View.GONE);
        JSONObject reply = CommonUtilities.getInstance().convertToJsonObject(String.valueOf(response.body()));
        if (!CommonUtilities.getInstance().isServiceResponseValidOrNot(reply.optString("RESPONSECODE"), reply.optString("ERRORDESC"))) {
            show(reply.optString("ERRORDESC", getString(R.string.webServiceErr)), false);
            return;
        }
        JSONArray branches = reply.optJSONArray("BRANCHES");
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = 0; branches != null && i < branches.length(); i++) {
            JSONObject branch = branches.optJSONObject(i);
            Map<String, String> row = new HashMap<>();
            row.put("NAME", branch.optString("NAME"));
            row.put("DETAIL", getString(R.string.branch_detail, branch.optString("ADDRESS"), branch.optString("PHONE"),
                    branch.optString("DISTANCE")));
            rows.add(row);
        }
        if (rows.isEmpty()) {
            binding.emptyText.setText(R.string.branch_none);
        }
        binding.listView.setAdapter(new SimpleAdapter(requireContext(), rows, android.R.layout.simple_list_item_2,
                new String[]{"NAME", "DETAIL"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }

    @Override
    public void onReceiveError(int apiKey, String error) {
        if (binding != null) {
            show(getString("1".equals(error) ? R.string.internetErr : R.string.webServiceErr), false);
        }
    }

    /** A status line; without progress, the retry button shows beside it. */
    private void show(String message, boolean progress) {
        binding.emptyText.setText(message);
        binding.progressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
        binding.connectionBinding.getRoot().setVisibility(progress ? View.GONE : View.VISIBLE);
    }

    private void stopLocationUpdates() {
        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
        } else {
            PlatformLocation.cancel(requireContext(), locationCallback);
        }
    }

    @Override
    public void onDestroyView() {
        stopLocationUpdates();
        if (call != null) {
            call.cancel();
        }
        binding = null;
        super.onDestroyView();
    }
}
