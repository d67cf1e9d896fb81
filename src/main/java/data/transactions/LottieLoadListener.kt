package data.transactions

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

/** Hears when a Lottie animation has been loaded. */
interface LottieLoadListener : LottieListener<LottieComposition>
