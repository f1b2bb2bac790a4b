package com.brinora.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.brinora.R;
import com.brinora.ui.fragments.VerifyMobile_FragmentActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.PermissionsHelper;

import org.json.JSONObject;

import java.util.Iterator;

import app.callbacks.IdVerificationPermissionCallback;

/**
 * Registration's ID proof step (when the community asks for one): lists the proofs accepted
 * (extra "proofList", key to name), photographs one with the camera, then goes on to the mobile
 * verification.
 */
public class IdVerification extends AppCompatActivity {
    public final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK) {
                    startActivity(new Intent(this, VerifyMobile_FragmentActivity.class));
                    finish();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.id_verification);
        StringBuilder proofs = new StringBuilder();
        JSONObject proofList = CommonUtilities.getInstance().convertToJsonObject(String.valueOf(getIntent().getStringExtra("proofList")));
        for (Iterator<String> keys = proofList.keys(); keys.hasNext(); ) {
            proofs.append("• ").append(proofList.optString(keys.next())).append('\n');
        }
        ((TextView) findViewById(R.id.id_proof_list)).setText(proofs.toString().trim());
        findViewById(R.id.id_proof_capture).setOnClickListener(v -> {
            if (PermissionsHelper.getInstance().isPermissionGranted(this, Manifest.permission.CAMERA)) {
                launchCamera();
            } else {
                PermissionsHelper.getInstance().requestPermissions(this, new String[]{Manifest.permission.CAMERA}, new IdVerificationPermissionCallback(this));
            }
        });
    }

    public void launchCamera() {
        cameraLauncher.launch(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }
}
