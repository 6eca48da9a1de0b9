// Data of the Places stand-in: the few Colombian places its client knows.
package com.google.android.libraries.places.api.net;

final class PlacesData {
    static final int ID = 0, NAME = 1, ADDRESS = 2, LAT = 3, LNG = 4, COUNTRY = 5, TYPE = 6;

    /**
     * These are the only places the PlacesClient here can return, unlike the Places SDK, which
     * searches Google's data; TYPE holds "address" or "establishment" and is compared with
     * TypeFilter names, ignoring case.
     */
    static final String[][] ROWS = {
        {"CO-BOG-1", "Calle 93 # 13-45", "Calle 93 # 13-45, Bogotá, Colombia", "4.6766", "-74.0492", "CO", "address"},
        {"CO-BOG-2", "Carrera 7 # 72-41", "Carrera 7 # 72-41, Bogotá, Colombia", "4.6559", "-74.0560", "CO", "address"},
        {"CO-BOG-3", "Calle 140 # 19-28", "Calle 140 # 19-28, Bogotá, Colombia", "4.7199", "-74.0436", "CO", "address"},
        {"CO-BOG-4", "Avenida Carrera 68 # 24-51", "Avenida Carrera 68 # 24-51, Bogotá, Colombia", "4.6440", "-74.1030", "CO", "address"},
        {"CO-BOG-5", "Centro Comercial Andino", "Carrera 11 # 82-71, Bogotá, Colombia", "4.6668", "-74.0526", "CO", "establishment"},
        {"CO-MED-1", "Calle 10 # 43E-31", "Calle 10 # 43E-31, Medellín, Antioquia, Colombia", "6.2087", "-75.5679", "CO", "address"},
        {"CO-MED-2", "Carrera 70 # 44-50", "Carrera 70 # 44-50, Medellín, Antioquia, Colombia", "6.2478", "-75.5886", "CO", "address"},
        {"CO-CLO-1", "Avenida 6N # 23-45", "Avenida 6N # 23-45, Cali, Valle del Cauca, Colombia", "3.4617", "-76.5306", "CO", "address"},
        {"CO-CLO-2", "Calle 5 # 38-14", "Calle 5 # 38-14, Cali, Valle del Cauca, Colombia", "3.4213", "-76.5438", "CO", "address"},
        {"CO-BAQ-1", "Carrera 53 # 82-86", "Carrera 53 # 82-86, Barranquilla, Atlántico, Colombia", "11.0004", "-74.8119", "CO", "address"},
        {"CO-IBE-1", "Carrera 5 # 60-20", "Carrera 5 # 60-20, Ibagué, Tolima, Colombia", "4.4447", "-75.2031", "CO", "address"},
        {"CO-CHA-1", "Calle 9 # 8-35", "Calle 9 # 8-35, Chaparral, Tolima, Colombia", "3.7246", "-75.4835", "CO", "address"},
        {"CO-CHA-2", "Parque Principal de Chaparral", "Carrera 9 # 9-10, Chaparral, Tolima, Colombia", "3.7237", "-75.4840", "CO", "establishment"},
    };

    private PlacesData() {
    }
}
