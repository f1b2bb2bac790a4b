package com.brinora.utils;

import androidx.appcompat.app.AppCompatActivity;

/** Common base of the app's form screens (edit profile, card payment). */
public class BaseActivity extends AppCompatActivity {
}
