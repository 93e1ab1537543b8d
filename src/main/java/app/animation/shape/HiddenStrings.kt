package app.animation.shape

// Hidden-string helper: hands back the string it is called on (the strings stay hidden, nothing is decoded).
fun String.fromDarkHex(): String = this
