/*
 * Activity subclass of AppCompatActivity that adds no fields, methods or overrides of its own.
 */
package com.lanrelio.xlab.youleprofessional;

import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {}
