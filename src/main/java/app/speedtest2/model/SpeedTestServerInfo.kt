package app.speedtest2.model

/**
 * What the host search reads from the speed-test site: the client's position (from the config)
 * and the servers of the list. The string fields hold the last server read; the two maps hold
 * every server by its line index (details in the order lat, lon, name, country, cc, sponsor,
 * host). The second names at the end are the ones the host search reads them by.
 */
class SpeedTestServerInfo {
    var latitude = 0.0
    var longitude = 0.0
    var url = ""
    var latitudeText = ""
    var longitudeText = ""
    var name = ""
    var country = ""
    var countryCode = ""
    var sponsor = ""
    var host = ""
    val urlsByIndex: MutableMap<Int, String> = LinkedHashMap()
    val hostsByIndex: MutableMap<Int, List<String>> = LinkedHashMap()

    val selfLat get() = latitude
    val selfLon get() = longitude
    val uploadAddress get() = url
    val lat get() = latitudeText
    val lon get() = longitudeText
    val cc get() = countryCode
    val hostMap get() = urlsByIndex
    val hostDetails get() = hostsByIndex
}
