/*
 * Holds a route of up to five places in fixed slots, plus a list of points and three numeric
 * totals. The slot methods treat the places as a sequence: getCount and getLastPlace read the
 * slots in order, getList and reverseRoute close up gaps, and compareRoute matches two routes by
 * coordinates alone. The points list and the totals are kept apart from the slots and are not
 * touched by clear or reverseRoute.
 */
package ua.com.soltetec.driver.core;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ua.com.soltetec.driver.core.api.dto.LatLngDto;

@Keep
public class OrderRoute implements Serializable {
    private static final long serialVersionUID = -6883359532020905298L;

    private Place place1;
    private Place place2;
    private Place place3;
    private Place place4;
    private Place place5;
    private List<LatLngDto> points = new ArrayList<>();

    private long distance;
    private long duration;
    private long idle;

    /**
     * Two empty slots match; otherwise both must be set with exactly equal latitude and longitude,
     * and names and other fields are ignored.
     */
    private boolean comparePlace(Place place1, Place place2) {
        if (place1 == null && place2 == null) {
            return true;
        } else if (place1 == null || place2 == null) {
            return false;
        } else {
            return (place1.getLat() == place2.getLat()) && (place1.getLon() == place2.getLon());
        }
    }

    public void clear() {
        place1 = null;
        place2 = null;
        place3 = null;
        place4 = null;
        place5 = null;
    }

    /**
     * The count check comes first, then each slot in turn.
     */
    public boolean compareRoute(OrderRoute routeItem) {
        return routeItem != null
                && getCount() == routeItem.getCount()
                && comparePlace(place1, routeItem.place1)
                && comparePlace(place2, routeItem.place2)
                && comparePlace(place3, routeItem.place3)
                && comparePlace(place4, routeItem.place4)
                && comparePlace(place5, routeItem.place5);
    }

    /**
     * Returns the highest filled slot, not the number of filled slots: with only place1 and place3
     * set it returns 3, and with no places at all it still returns 1.
     */
    public int getCount() {
        if (getPlace5() != null) {
            return 5;
        } else if (getPlace4() != null) {
            return 4;
        } else if (getPlace3() != null) {
            return 3;
        } else if (getPlace2() != null) {
            return 2;
        } else {
            return 1;
        }
    }

    public long getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }

    public long getIdle() {
        return idle;
    }

    /**
     * Starts from place2 and moves forward only while the next slot is filled, so a gap stops the
     * walk: with place2 and place4 set but place3 empty it returns place2. It returns null when
     * place2 is empty, even if place1 is set.
     */
    public Place getLastPlace() {
        Place result = getPlace2();

        if (getPlace3() != null) {
            result = getPlace3();

            if (getPlace4() != null) {
                result = getPlace4();

                if (getPlace5() != null) {
                    result = getPlace5();
                }
            }
        }

        return result;
    }

    /**
     * Lists filled slots in order and skips empty ones, so the list can be shorter than getCount.
     */
    public List<Place> getList() {
        List<Place> list = new ArrayList<>();

        if (getPlace1() != null) {
            list.add(getPlace1());
        }

        if (getPlace2() != null) {
            list.add(getPlace2());
        }

        if (getPlace3() != null) {
            list.add(getPlace3());
        }

        if (getPlace4() != null) {
            list.add(getPlace4());
        }

        if (getPlace5() != null) {
            list.add(getPlace5());
        }

        return list;
    }

    public Place getPlace1() {
        return place1;
    }

    public Place getPlace2() {
        return place2;
    }

    public Place getPlace3() {
        return place3;
    }

    public Place getPlace4() {
        return place4;
    }

    public Place getPlace5() {
        return place5;
    }

    public List<LatLngDto> getPoints() {
        return points;
    }

    /**
     * Reverses the filled places and writes them back from place1 onward, closing any gaps: slots
     * 1, 2 and 4 holding A, B and C become C, B and A in slots 1 to 3. clear runs first so no old
     * place stays in a later slot.
     */
    public void reverseRoute() {
        List<Place> list = getList();
        Collections.reverse(list);
        clear();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                place1 = list.get(i);
            } else if (i == 1) {
                place2 = list.get(i);
            } else if (i == 2) {
                place3 = list.get(i);
            } else if (i == 3) {
                place4 = list.get(i);
            } else if (i == 4) {
                place5 = list.get(i);
            }
        }
    }

    public OrderRoute setDistance(long distance) {
        this.distance = distance;
        return this;
    }

    public OrderRoute setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public OrderRoute setIdle(long idle) {
        this.idle = idle;
        return this;
    }

    public OrderRoute setPlace1(Place place1) {
        this.place1 = place1;
        return this;
    }

    public OrderRoute setPlace2(Place place2) {
        this.place2 = place2;
        return this;
    }

    public OrderRoute setPlace3(Place place3) {
        this.place3 = place3;
        return this;
    }

    public OrderRoute setPlace4(Place place4) {
        this.place4 = place4;
        return this;
    }

    public OrderRoute setPlace5(Place place5) {
        this.place5 = place5;
        return this;
    }

    public OrderRoute setPoints(List<LatLngDto> points) {
        this.points = points;
        return this;
    }

    @Override
    public OrderRoute clone() {
        OrderRoute item = new OrderRoute();
        item.setDistance(this.getDistance());
        item.setDuration(this.getDuration());
        item.setIdle(this.getIdle());
        if (this.getPlace1() != null) {
            item.setPlace1(this.getPlace1().clone());
        }
        if (this.getPlace2() != null) {
            item.setPlace2(this.getPlace2().clone());
        }
        if (this.getPlace3() != null) {
            item.setPlace3(this.getPlace3().clone());
        }
        if (this.getPlace4() != null) {
            item.setPlace4(this.getPlace4().clone());
        }
        if (this.getPlace5() != null) {
            item.setPlace5(this.getPlace5().clone());
        }
        item.setPoints(this.getPoints());
        return item;
    }
}
