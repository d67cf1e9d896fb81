/*
 * WorkManager factory that builds a PaymentStatusPolling worker. It fills the worker's repository
 * and DAO fields from the singleton component given to its constructor.
 */
package app.bootstrap;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.app.tgtg.activities.checkout.workers.PaymentStatusPolling;

import java.util.Objects;

import hiltwork.AssistedWorkerFactory;
import payment.PaymentRepository;
import dependency.PaymentStatusDependency;
import repository.RepositoryModule;
import app.biodata.PaymentDao;
import app.biodata.SettingsStore;

public class PaymentPollingWorkerFactory implements AssistedWorkerFactory {
    public final SingletonCImpl workerComponent;

    public PaymentPollingWorkerFactory(SingletonCImpl singletonComponent) {
        this.workerComponent = singletonComponent;
    }

    @Override
    public ListenableWorker create(Context context, WorkerParameters parameters) {
        // Dependencies are read through the component's singletonCImpl field, not through
        // workerComponent itself.
        SingletonCImpl singletonCImpl = workerComponent.singletonCImpl;
        // The status dependency is the shared INSTANCE singleton and is not taken from the
        // component.
        PaymentStatusPolling paymentStatusPolling = new PaymentStatusPolling(context, parameters, PaymentStatusDependency.INSTANCE);
        RepositoryModule repositoryModule = singletonCImpl.repositoryModule;
        SettingsStore Store = singletonCImpl.provideReceiptDao();
        PaymentDao PaymentDao = singletonCImpl.provideStoreDao();
        Objects.requireNonNull(repositoryModule);
        // Each create call builds a new PaymentRepository from the store and DAO obtained just
        // above.
        paymentStatusPolling.repository = new PaymentRepository(Store, PaymentDao);
        // provideStoreDao is called again here, and paymentDao gets the result of this second
        // call.
        paymentStatusPolling.paymentDao = singletonCImpl.provideStoreDao();
        return paymentStatusPolling;
    }
}
