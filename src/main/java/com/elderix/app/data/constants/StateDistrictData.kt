/*
 * Supplies the state and district names used by the location pickers. allStates comes from the
 * repository, while districts come from the private map keyed by state name. getDistricts joins
 * the two: a state whose spelling matches no key exactly gets an empty district list, and so does
 * the empty string of a picker with nothing chosen yet. Each list keeps the order written here,
 * and that is the order a menu that iterates it shows.
 */
package com.elderix.app.data.constants

import com.elderix.app.data.repository.AGRKRepository

/**
 * The states of the pickers (the repository's list) and the districts of each, sent verbatim as
 * filters and stored with registrations.
 */
object StateDistrictData {
    /**
     * Read from the repository once, when this object is first initialised.
     */
    val allStates: List<String> = AGRKRepository.indianStates

    /**
     * The lookup is exact and case-sensitive. For example, getDistricts("Goa") gives North Goa and
     * South Goa, while getDistricts("goa") or getDistricts("") gives an empty list, never null.
     */
    fun getDistricts(state: String): List<String> = districts[state] ?: emptyList()

    /**
     * This is declared after getDistricts, and object properties initialise in declaration order,
     * so an initializer placed above it that called getDistricts would meet an unset map. District
     * names repeat across states: Bilaspur is listed under both Chhattisgarh and Himachal Pradesh.
     * A district therefore only identifies a place together with its state.
     */
    private val districts: Map<String, List<String>> = mapOf(
        "Andhra Pradesh" to listOf("Anantapur", "Chittoor", "East Godavari", "Guntur", "Kadapa", "Krishna", "Kurnool", "Nellore", "Prakasam", "Srikakulam", "Visakhapatnam", "Vizianagaram", "West Godavari"),
        "Arunachal Pradesh" to listOf("Changlang", "East Kameng", "East Siang", "Lohit", "Papum Pare", "Tawang", "Tirap", "West Kameng", "West Siang"),
        "Assam" to listOf("Barpeta", "Cachar", "Dhubri", "Dibrugarh", "Goalpara", "Golaghat", "Jorhat", "Kamrup", "Kamrup Metropolitan", "Nagaon", "Nalbari", "Sivasagar", "Sonitpur", "Tinsukia"),
        "Bihar" to listOf("Araria", "Begusarai", "Bhagalpur", "Bhojpur", "Darbhanga", "Gaya", "Gopalganj", "Katihar", "Muzaffarpur", "Nalanda", "Patna", "Purnia", "Rohtas", "Saran", "Siwan", "Vaishali"),
        "Chhattisgarh" to listOf("Bastar", "Bilaspur", "Durg", "Janjgir-Champa", "Korba", "Mahasamund", "Raigarh", "Raipur", "Rajnandgaon", "Surguja"),
        "Delhi" to listOf("Central Delhi", "East Delhi", "New Delhi", "North Delhi", "North East Delhi", "North West Delhi", "Shahdara", "South Delhi", "South East Delhi", "South West Delhi", "West Delhi"),
        "Goa" to listOf("North Goa", "South Goa"),
        "Gujarat" to listOf("Ahmedabad", "Amreli", "Anand", "Banaskantha", "Bharuch", "Bhavnagar", "Gandhinagar", "Jamnagar", "Junagadh", "Kutch", "Kheda", "Mehsana", "Panchmahal", "Rajkot", "Surat", "Vadodara", "Valsad"),
        "Haryana" to listOf("Ambala", "Bhiwani", "Charkhi Dadri", "Faridabad", "Fatehabad", "Gurugram", "Hisar", "Jhajjar", "Jind", "Kaithal", "Karnal", "Kurukshetra", "Mahendragarh", "Nuh", "Palwal", "Panchkula", "Panipat", "Rewari", "Rohtak", "Sirsa", "Sonipat", "Yamunanagar"),
        "Himachal Pradesh" to listOf("Bilaspur", "Chamba", "Hamirpur", "Kangra", "Kinnaur", "Kullu", "Lahaul and Spiti", "Mandi", "Shimla", "Sirmaur", "Solan", "Una"),
        "Jharkhand" to listOf("Bokaro", "Deoghar", "Dhanbad", "Dumka", "East Singhbhum", "Giridih", "Hazaribagh", "Palamu", "Ranchi", "West Singhbhum"),
        "Karnataka" to listOf("Bagalkot", "Ballari", "Belagavi", "Bengaluru Rural", "Bengaluru Urban", "Bidar", "Dakshina Kannada", "Davanagere", "Dharwad", "Hassan", "Kalaburagi", "Mandya", "Mysuru", "Shivamogga", "Tumakuru", "Udupi"),
        "Kerala" to listOf("Alappuzha", "Ernakulam", "Idukki", "Kannur", "Kasaragod", "Kollam", "Kottayam", "Kozhikode", "Malappuram", "Palakkad", "Pathanamthitta", "Thiruvananthapuram", "Thrissur", "Wayanad"),
        "Madhya Pradesh" to listOf("Bhopal", "Chhindwara", "Dewas", "Gwalior", "Indore", "Jabalpur", "Katni", "Morena", "Ratlam", "Rewa", "Sagar", "Satna", "Ujjain", "Vidisha"),
        "Maharashtra" to listOf("Ahmednagar", "Akola", "Amravati", "Aurangabad", "Kolhapur", "Latur", "Mumbai City", "Mumbai Suburban", "Nagpur", "Nanded", "Nashik", "Pune", "Raigad", "Ratnagiri", "Sangli", "Satara", "Solapur", "Thane"),
        "Odisha" to listOf("Balasore", "Bhadrak", "Cuttack", "Ganjam", "Jajpur", "Kendrapara", "Khordha", "Koraput", "Mayurbhanj", "Puri", "Sambalpur", "Sundargarh"),
        "Punjab" to listOf("Amritsar", "Bathinda", "Faridkot", "Fatehgarh Sahib", "Ferozepur", "Gurdaspur", "Hoshiarpur", "Jalandhar", "Kapurthala", "Ludhiana", "Mansa", "Moga", "Pathankot", "Patiala", "Rupnagar", "Sangrur"),
        "Rajasthan" to listOf("Ajmer", "Alwar", "Barmer", "Bharatpur", "Bhilwara", "Bikaner", "Chittorgarh", "Churu", "Ganganagar", "Jaipur", "Jaisalmer", "Jhunjhunu", "Jodhpur", "Kota", "Nagaur", "Pali", "Sikar", "Udaipur"),
        "Tamil Nadu" to listOf("Chengalpattu", "Chennai", "Coimbatore", "Cuddalore", "Dindigul", "Erode", "Kanchipuram", "Kanyakumari", "Madurai", "Salem", "Thanjavur", "Tiruchirappalli", "Tirunelveli", "Tiruppur", "Vellore"),
        "Telangana" to listOf("Adilabad", "Hyderabad", "Karimnagar", "Khammam", "Mahabubnagar", "Medak", "Nalgonda", "Nizamabad", "Rangareddy", "Warangal"),
        "Uttar Pradesh" to listOf("Agra", "Aligarh", "Ayodhya", "Bareilly", "Ghaziabad", "Gorakhpur", "Jhansi", "Kanpur Nagar", "Lucknow", "Mathura", "Meerut", "Moradabad", "Muzaffarnagar", "Prayagraj", "Saharanpur", "Varanasi"),
        "Uttarakhand" to listOf("Almora", "Chamoli", "Dehradun", "Haridwar", "Nainital", "Pauri Garhwal", "Pithoragarh", "Tehri Garhwal", "Udham Singh Nagar", "Uttarkashi"),
        "West Bengal" to listOf("Bankura", "Birbhum", "Darjeeling", "Hooghly", "Howrah", "Jalpaiguri", "Kolkata", "Malda", "Murshidabad", "Nadia", "North 24 Parganas", "Paschim Medinipur", "Purba Medinipur", "South 24 Parganas")
    )
}
