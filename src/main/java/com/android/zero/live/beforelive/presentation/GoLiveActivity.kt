package com.android.zero.live.beforelive.presentation

import android.os.Bundle
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.feed.ui.FeedActionClickListener
import app.live.coroutines.GoLiveComponentActivity
import app.ui.binding.ButtonInputBinding
import com.android.zero.R

/**
 * Go-live screen: the title typed into inputField starts a live when submitButton is pressed
 * (FeedActionClickListener kind 2 runs startLiveCoroutine).
 */
class GoLiveActivity : GoLiveComponentActivity() {

    val viewModel = viewModels<GoLiveViewModel>()

    lateinit var binding: ButtonInputBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_go_live, null) as ConstraintLayout
        binding = ButtonInputBinding(
            root,
            root.findViewById<EditText>(R.id.input_field),
            root.findViewById<AppCompatButton>(R.id.submit_button)
        )
        setContentView(binding.root)
        binding.submitButton.setOnClickListener(FeedActionClickListener(this, 2))
    }
}
