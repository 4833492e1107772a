// Stand-in for the SDK's native clustering library "core-lib" behind
// com.fenronor.jedai.core.internal.ClusterEngine (native Clusters d(Object[], double)): a Robolectric shadow.
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.clustering.Cluster;
import com.fenronor.jedai.core.clustering.Clusters;
import com.fenronor.jedai.core.clustering.Entity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups the entities greedily: each joins the first cluster whose center lies within the proximity
 * (in degrees, on both axes) and the center moves to the mean of its members; otherwise it starts a
 * new cluster.
 */
@Implements(ClusterEngine.class)
public class ShadowClusterEngine {

    @Implementation
    protected Clusters d(Object[] entities, double proximity) {
        List<double[]> sums = new ArrayList<>();
        List<List<Entity>> members = new ArrayList<>();
        for (Object o : entities) {
            Entity entity = (Entity) o;
            int found = -1;
            for (int i = 0; i < sums.size() && found < 0; i++) {
                double[] s = sums.get(i);
                int n = members.get(i).size();
                if (Math.abs(s[0] / n - entity.getLatitude()) <= proximity
                        && Math.abs(s[1] / n - entity.getLongitude()) <= proximity) {
                    found = i;
                }
            }
            if (found < 0) {
                sums.add(new double[2]);
                members.add(new ArrayList<Entity>());
                found = sums.size() - 1;
            }
            sums.get(found)[0] += entity.getLatitude();
            sums.get(found)[1] += entity.getLongitude();
            members.get(found).add(entity);
        }
        Clusters clusters = new Clusters();
        for (int i = 0; i < sums.size(); i++) {
            int n = members.get(i).size();
            Cluster cluster = new Cluster(sums.get(i)[0] / n, sums.get(i)[1] / n);
            for (Entity entity : members.get(i)) {
                cluster.addEntity(entity.getId());
            }
            clusters.add(cluster);
        }
        return clusters;
    }
}
