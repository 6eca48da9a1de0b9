// Stand-in for the Places SDK's PlacesClient (Google's servers are not reachable): searches the places in PlacesData.
package com.google.android.libraries.places.api.net;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.PlaceLikelihood;
import com.google.android.libraries.places.api.model.RectangularBounds;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.google.android.libraries.places.api.net.PlacesData.*;

public class PlacesClient {
    /** Places farther than this from the device are not offered as where it is. */
    private static final float CURRENT_PLACE_RADIUS_M = 20000f;

    private final Context context;

    public PlacesClient(Context context) {
        this.context = context;
    }

    /**
     * Places of the request's country and type whose name or address holds the query (case and
     * accents ignored); those inside the location bias come first.
     */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
            FindAutocompletePredictionsRequest request) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        List<AutocompletePrediction> outsideBias = new ArrayList<>();
        String query = fold(request.query == null ? "" : request.query.trim());
        for (String[] row : ROWS) {
            // A plain substring test on accent- and case-folded text, unlike the Places SDK's
            // ranked server search: "bogota" matches every Bogotá row, and an empty or null query
            // matches none.
            if (query.isEmpty()
                    || (request.country != null && !request.country.equalsIgnoreCase(row[COUNTRY]))
                    || (request.typeFilter != null && !request.typeFilter.name().equalsIgnoreCase(row[TYPE]))
                    || !(fold(row[NAME]).contains(query) || fold(row[ADDRESS]).contains(query))) {
                continue;
            }
            // For example, "Calle 93 # 13-45, Bogotá, Colombia" gives the secondary text "Bogotá,
            // Colombia".
            String secondary = row[ADDRESS].startsWith(row[NAME] + ", ")
                    ? row[ADDRESS].substring(row[NAME].length() + 2) : row[ADDRESS];
            (inside(request.locationBias, row) ? predictions : outsideBias)
                    .add(new AutocompletePrediction(row[ID], row[NAME], secondary));
        }
        predictions.addAll(outsideBias);
        // The task is already complete when returned, unlike the Places SDK, whose tasks finish
        // after a server call.
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (String[] row : ROWS) {
            if (row[ID].equals(request.placeId)) {
                return Tasks.forResult(new FetchPlaceResponse(place(row, request.placeFields)));
            }
        }
        return Tasks.forException(new ApiException(
                new Status(CommonStatusCodes.ERROR, "Place not found: " + request.placeId)));
    }

    /**
     * Places within CURRENT_PLACE_RADIUS_M of the device's last known location (GPS or network,
     * the newer fix), nearest first.
     */
    public Task<FindCurrentPlaceResponse> findCurrentPlace(FindCurrentPlaceRequest request) {
        // Only fine location is checked; the Places SDK also requires ACCESS_WIFI_STATE.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("findCurrentPlace needs ACCESS_FINE_LOCATION");
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location network = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        // A cached fix is used, the newer by getTime(): GPS at 100 and network at 200 picks
        // network.
        Location here = gps == null || (network != null && network.getTime() > gps.getTime()) ? network : gps;
        if (here == null) {
            return Tasks.forException(new ApiException(
                    new Status(CommonStatusCodes.ERROR, "No known location")));
        }
        List<String[]> near = new ArrayList<>();
        List<Float> distances = new ArrayList<>();
        float[] result = new float[1];
        for (String[] row : ROWS) {
            Location.distanceBetween(here.getLatitude(), here.getLongitude(),
                    Double.parseDouble(row[LAT]), Double.parseDouble(row[LNG]), result);
            if (result[0] <= CURRENT_PLACE_RADIUS_M) {
                int i = 0;
                // Ties go after earlier rows, so equal distances keep table order; no likelihood
                // value is kept, unlike the SDK.
                while (i < distances.size() && distances.get(i) <= result[0]) {
                    i++;
                }
                near.add(i, row);
                distances.add(i, result[0]);
            }
        }
        List<PlaceLikelihood> likelihoods = new ArrayList<>();
        for (String[] row : near) {
            likelihoods.add(new PlaceLikelihood(place(row, request.placeFields)));
        }
        return Tasks.forResult(new FindCurrentPlaceResponse(likelihoods));
    }

    private static Place place(String[] row, List<Place.Field> fields) {
        return new Place(fields.contains(Place.Field.ADDRESS) ? row[ADDRESS] : null,
                fields.contains(Place.Field.LAT_LNG) ? latLng(row) : null);
    }

    private static LatLng latLng(String[] row) {
        return new LatLng(Double.parseDouble(row[LAT]), Double.parseDouble(row[LNG]));
    }

    private static boolean inside(RectangularBounds bounds, String[] row) {
        if (bounds == null) {
            return false;
        }
        LatLng p = latLng(row);
        return p.latitude >= bounds.getSouthwest().latitude && p.latitude <= bounds.getNortheast().latitude
                && p.longitude >= bounds.getSouthwest().longitude && p.longitude <= bounds.getNortheast().longitude;
    }

    private static String fold(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }
}
