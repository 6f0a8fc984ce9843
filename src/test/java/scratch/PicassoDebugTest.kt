package scratch

import android.widget.ImageView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.squareup.picasso.Picasso
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AndroidJUnit4::class)
class PicassoDebugTest {
    @Test
    fun debug() = ScratchSdk.withBackend { backend ->
        backend.images["p.png"] = ByteArray(10)
        val p = Picasso.Builder(RuntimeEnvironment.getApplication()).listener { _, uri, e -> println("PICASSO ERR $uri $e"); e.printStackTrace() }.loggingEnabled(true).build()
        var done = false
        p.load("http://localhost:18765/images/p.png").into(ImageView(RuntimeEnvironment.getApplication()), object : com.squareup.picasso.Callback {
            override fun onSuccess() { println("PICASSO OK"); done = true }
            override fun onError(e: Exception) { println("PICASSO onError $e"); done = true }
        })
        ScratchSdk.awaitTrue { done }
        println("PICASSO requests: " + backend.requests.map { it.path })
    }
}
